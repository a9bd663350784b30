/*
 * Shows each camera in the list as a thumbnail marker on a Google map, and opens that camera's
 * video when its marker is tapped. onCreateView asks for the map. Once onMapReady supplies it, the
 * view model is set up, and each successful list result starts one Glide thumbnail request per
 * entry. Each request's PinImageListener adds a marker tagged with the entry's list index, and the
 * click handler reads that tag back to index into list, so list and the markers must stay in step.
 * The location button runs getCurrentLocation, which may ask for permissions;
 * onRequestPermissionsResult runs it again once all are granted.
 */
package com.dorrolia.map.ui.main.view.fragment

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.dorrolia.map.R
import com.dorrolia.map.data.api.Status
import com.dorrolia.map.data.model.AllCamsModel
import com.dorrolia.map.databinding.FragmentCamsMapBinding
import com.dorrolia.map.ui.base.ViewModelFactory
import com.dorrolia.map.ui.main.view.activity.VideoPlayerActivity
import com.dorrolia.map.ui.main.viewmodel.AllCamsViewModel
import com.dorrolia.map.utils.ErrorMessage
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMap.MAP_TYPE_HYBRID
import com.google.android.gms.maps.GoogleMap.MAP_TYPE_NORMAL
import com.google.android.gms.maps.GoogleMap.MAP_TYPE_SATELLITE
import com.google.android.gms.maps.GoogleMap.MAP_TYPE_TERRAIN
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.dorrolia.map.utils.origin

class CamsMapFragment : Fragment(), OnMapReadyCallback {

    private lateinit var viewModel: AllCamsViewModel
    private lateinit var binding: FragmentCamsMapBinding
    /**
     * Minimum time between updates for requestLocationUpdates, in milliseconds: 5000 is 5 seconds.
     */
    val LOCATION_UPDATE_MIN_TIME: Long = 5000
    /**
     * Minimum distance in metres between updates for requestLocationUpdates.
     */
    val LOCATION_UPDATE_MIN_DISTANCE = 10f
    /**
     * Replaced on each successful result and read by index from both the marker click handler and
     * PinImageListener. Reading it before the first success throws
     * UninitializedPropertyAccessException.
     */
    lateinit var list: ArrayList<AllCamsModel>
    /**
     * Sent with the permission request in getCurrentLocation and matched in
     * onRequestPermissionsResult to pick the branch that checks each result.
     */
    private val REQUEST_LOCATION_PERMISSION = 83
    private val REQUEST_FINE_LOCATION_PERMISSIONS_REQUEST_CODE: Int = 1010
    var mapFragment: SupportMapFragment? = null
    /**
     * Assigned in onMapReady. Adding markers, changing the map type and moving the camera all need
     * it set first.
     */
    lateinit var mGoogleMap: GoogleMap
    private var fusedLocationProviderClient: FusedLocationProviderClient? = null
    private var mLocationManager: LocationManager? = null
    private var currentLocation: Location? = null
    /**
     * Rebuilt as an empty list on every getCurrentLocation call, so permissions are never added
     * twice.
     */
    var permissionList: ArrayList<String>? = null
    /**
     * Set only when a location fix was found, just before setCurrentLocationPin reads it.
     */
    lateinit var latLng: LatLng

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = FragmentCamsMapBinding.inflate(inflater, container, false)

        // The map is a child fragment declared in this layout. If the lookup finds nothing, the
        // nullable cast gives null, getMapAsync is skipped and onMapReady never runs.
        mapFragment =
            childFragmentManager.findFragmentById(R.id.mapFragment) as SupportMapFragment?
        mapFragment?.getMapAsync(this)

        return binding.root
    }

    private fun initViewModel() {
        // Passing this fragment's own viewModelStore scopes the view model to this fragment, not
        // to the activity.
        viewModel = ViewModelProvider(this.viewModelStore, ViewModelFactory()).get(
            AllCamsViewModel::class.java
        )
        viewModel.getAllCameraListFromFirebase()

        // The spinner shows at once. It is hidden either by the loading observer below or at the
        // end of addPinsIntoMap.
        binding.layoutProgressBar.visibility = View.VISIBLE

        viewModel.allCamsListLiveData.observe(viewLifecycleOwner) {
            when (it.status) {
                // LOADING and ERROR change nothing here, because spinner visibility follows
                // isLoadingMutableLiveData.
                Status.LOADING -> {

                }
                Status.SUCCESS -> {
                    // A SUCCESS with null data is ignored, which leaves list and the markers as
                    // they were.
                    it.data?.let { data ->
                        list = data

                        // Markers are added on top of any already on the map; none are removed
                        // first.
                        addPinsIntoMap()
                    }
                }
                Status.ERROR -> {

                }
            }
        }

        // Loading ends also when there are no cameras, so the spinner does not stay up then
        viewModel.isLoadingMutableLiveData.observe(viewLifecycleOwner) {
            binding.layoutProgressBar.isVisible = it
        }
    }

    /**
     * The result is borderSize larger on every side, filled white, with the original drawn at the
     * offset. For example, a 120x80 thumbnail with border 4 becomes 128x88 with a 4-pixel white
     * frame.
     */
    fun addWhiteBorder(bmp: Bitmap, borderSize: Int): Bitmap? {
        val bmpWithBorder =
            Bitmap.createBitmap(bmp.width + borderSize * 2, bmp.height + borderSize * 2, bmp.config)
        val canvas = Canvas(bmpWithBorder)
        canvas.drawColor(Color.WHITE)
        canvas.drawBitmap(bmp, borderSize.toFloat(), borderSize.toFloat(), null)
        return bmpWithBorder
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The location manager is null if the service is unavailable; the ?. calls in
        // getCurrentLocation then skip work instead of failing.
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(requireActivity())
        mLocationManager = ContextCompat.getSystemService(
            requireContext(),
            LocationManager::class.java
        )
    }

    /**
     * Starts one asynchronous thumbnail load per list entry. The markers appear later, one by one,
     * from PinImageListener.
     */
    private fun addPinsIntoMap() {

        for (i in 0 until list.size) {
            val videoURL = list[i].videoURL
            // The part after the last slash is used as the video id. For a videoURL ending in
            // "/abc123", the thumbnail path becomes "/vi/abc123/0.jpg" after the value of origin.
            val urlSegments = videoURL?.split("/")
            val thumbnailUrl = origin("https://img.youtube.com") + "/vi/${urlSegments?.last()}/0.jpg"

            // Taken here, while the fragment is attached, since the job below may start later
            val context = requireContext()
            // Each entry gets its own IO coroutine. submit() starts the load without waiting for
            // it. override(120, 80) with centerCrop scales and crops the thumbnail to 120x80
            // before the border is added. The listener gets index i so the marker can point back
            // to this entry.
            CoroutineScope(Dispatchers.IO).launch {
                Glide.with(context).asBitmap().override(120, 80).centerCrop()
                    .load(thumbnailUrl).listener(PinImageListener(
                        this@CamsMapFragment,
                        i
                    )).submit()
            }
        }

        // The spinner is hidden once the requests have been issued, before any thumbnail has
        // arrived.
        binding.layoutProgressBar.visibility = View.GONE
    }

    override fun onMapReady(googleMap: GoogleMap) {
        // This must come before initViewModel, because a list result leads to addMarker calls on
        // this map.
        mGoogleMap = googleMap

        initViewModel()

        mGoogleMap.setMapType(MAP_TYPE_SATELLITE)

        // The tag holds the Int index set by PinImageListener, and toString().toInt() turns it
        // back into a list position. Returning true consumes the click, so the map's default
        // marker behaviour does not run.
        mGoogleMap.setOnMarkerClickListener {

            val allCamsModel = list.get(it.tag.toString().toInt())

            startActivity(activity?.let {
                // The entry is marked recent and stored through the view model before its intent
                // is built.
                allCamsModel.isRecent = true
                viewModel.addCameraToFavouriteInLocalDb(allCamsModel)
                VideoPlayerActivity.getIntent(
                    it,
                    allCamsModel
                )
            })
            return@setOnMarkerClickListener true
        }

        binding.ivCurrentLocation.setOnClickListener {
            getCurrentLocation()
        }

        binding.icEarthMap.setOnClickListener {
            setGoogleMapType()
        }
    }

    private fun setGoogleMapType() {
        // Cycles NORMAL to SATELLITE to TERRAIN to HYBRID and back to NORMAL. Any other type is
        // left unchanged. Starting from the SATELLITE type set in onMapReady, the first tap gives
        // TERRAIN.
        when (mGoogleMap.mapType) {
            MAP_TYPE_NORMAL -> mGoogleMap.setMapType(MAP_TYPE_SATELLITE)
            MAP_TYPE_SATELLITE -> mGoogleMap.setMapType(MAP_TYPE_TERRAIN)
            MAP_TYPE_TERRAIN -> mGoogleMap.setMapType(MAP_TYPE_HYBRID)
            MAP_TYPE_HYBRID -> mGoogleMap.mapType = MAP_TYPE_NORMAL
        }
    }

    /**
     * Finds a cached location fix and moves the camera to it. When neither location permission is
     * held, it requests both and stops; the result arrives in onRequestPermissionsResult. When a
     * permission is held, it registers mLocationListener and also reads the provider's last known
     * location. Only that cached location moves the camera.
     */
    private fun getCurrentLocation() {
        var location: Location? = null
        permissionList = ArrayList()
        // getting GPS status
        val isGPSEnabled = mLocationManager?.isProviderEnabled(LocationManager.GPS_PROVIDER)

        // getting network status
        val isNetworkEnabled =
            mLocationManager?.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ?: false
        // isGPSEnabled is nullable, so a missing LocationManager counts as GPS off. If the network
        // provider is also off, only the settings dialog is shown.
        if (isGPSEnabled != true && !isNetworkEnabled) {
            showSettingsAlert()
        } else {
            if (isNetworkEnabled) {
                // The request happens only when neither coarse nor fine location is granted.
                // Holding just one of them goes straight on to location updates.
                if (ActivityCompat.checkSelfPermission(
                        requireContext(),
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(
                        requireContext(),
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ) != PackageManager.PERMISSION_GRANTED
                ) {

                    permissionList!!.add(Manifest.permission.ACCESS_COARSE_LOCATION)
                    permissionList!!.add(Manifest.permission.ACCESS_FINE_LOCATION)

                    // check permissions
                    val permissionsToRequest = permissionList
                    if (permissionsToRequest != null && permissionsToRequest.size > 0) {
                        activity?.let {
                            ActivityCompat.requestPermissions(
                                it,
                                permissionsToRequest.toTypedArray(),
                                REQUEST_LOCATION_PERMISSION
                            )
                        }
                    }
                    return
                } else {
                    // Registered so the provider produces a fresh fix. The listener unregisters
                    // itself after its first callback.
                    mLocationManager?.requestLocationUpdates(
                        LocationManager.NETWORK_PROVIDER,
                        LOCATION_UPDATE_MIN_TIME,
                        LOCATION_UPDATE_MIN_DISTANCE, mLocationListener
                    )
                    if (mLocationManager != null) {
                        location = mLocationManager!!.getLastKnownLocation(
                            LocationManager.NETWORK_PROVIDER
                        )
                    }
                }
            }

            // GPS is tried only when the network provider gave no cached fix, or when network is
            // off, and only with fine location, which GPS needs.
            if (location == null) {
                // The isGPSEnabled == true check also treats null as off.
                if (isGPSEnabled == true && ActivityCompat.checkSelfPermission(
                        requireContext(), Manifest.permission.ACCESS_FINE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    mLocationManager?.requestLocationUpdates(
                        LocationManager.GPS_PROVIDER,
                        LOCATION_UPDATE_MIN_TIME,
                        LOCATION_UPDATE_MIN_DISTANCE, mLocationListener
                    )
                    if (mLocationManager != null) {
                        location = mLocationManager!!.getLastKnownLocation(LocationManager.GPS_PROVIDER)
                    }
                }
            }
        }
        // With no cached fix, nothing happens and no message is shown.
        location?.let {

            Log.d("", String.format(
                "getCurrentLocation(%f, %f)",
                it.latitude,
                it.longitude
            ))
            latLng = LatLng(it.latitude, it.longitude)
            setCurrentLocationPin()
        }
    }

    private fun setCurrentLocationPin() {

        // The target is the found position at a fixed zoom of 6. animateCamera moves the view
        // smoothly instead of jumping.
        val cameraPosition =
            CameraPosition.Builder().target(latLng).zoom(6.0f)
                .build()

        //Zoom in and animate the camera.
        val cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition)

        mGoogleMap.animateCamera(cameraUpdate)
    }

    /**
     * Function to show settings alert dialog
     */
    private fun showSettingsAlert() {
        // Shown when both providers are off. After the user comes back from the settings screen,
        // nothing checks again until the location button is tapped.
        val alertDialog =
            AlertDialog.Builder(requireActivity())

        // Setting Dialog Title
        alertDialog.setTitle("Use Location?")

        // Setting Dialog Message
        alertDialog.setMessage("This app works best with GPS enabled. Please enable GPS")

        // On pressing Settings button
        alertDialog.setPositiveButton(
            "Settings"
        ) { dialog, which ->
            val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            requireActivity().startActivity(intent)
        }

        // on pressing cancel button
        alertDialog.setNegativeButton(
            "Cancel"
        ) { dialog, which -> dialog.cancel() }

        // Showing Alert Message
        alertDialog.show()
    }

    /**
     * For REQUEST_LOCATION_PERMISSION, a denial where rationale should be shown sets denied and
     * stops the loop. A denial without rationale only clears allGranted. For example: coarse
     * granted and fine denied with rationale leads to showAlert. Fine denied with rationale false
     * gives one dialog for that permission from the loop below. Both granted reruns
     * getCurrentLocation.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (requestCode == REQUEST_LOCATION_PERMISSION) {
            // An empty result array leads to nothing in this branch.
            if (grantResults.isNotEmpty()) {
                var denied = false
                var allGranted = true
                var i = 0
                while (i < grantResults.size) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED
                        && ActivityCompat.shouldShowRequestPermissionRationale(
                            requireActivity(),
                            permissions[i]
                        )
                    ) {
                        allGranted = false
                        denied = true
                        break
                    }
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED
                        && !ActivityCompat.shouldShowRequestPermissionRationale(
                            requireActivity(),
                            permissions[i]
                        )
                    ) {
                        allGranted = false
                    }
                    ++i
                }
                if (allGranted) {
                    getCurrentLocation()
                }
                if (denied) {
                    showAlert()
                    return
                } else {
                    // Shows one dialog for each permission that was denied without rationale.
                    for (i in grantResults.indices) {
                        if (grantResults[i] != PackageManager.PERMISSION_GRANTED
                            && !ActivityCompat.shouldShowRequestPermissionRationale(
                                requireActivity(),
                                permissions[i]
                            )
                        ) {
                            AlertDialog.Builder(activity).setMessage(
                                ErrorMessage.getNeveraskagainforCamera()
                            ).setCancelable(false).setPositiveButton("Ok") { dialog, which ->
                                dialog.dismiss()
                            }.create().show()
                        }
                    }
                }
            }
        } else if (requestCode == REQUEST_FINE_LOCATION_PERMISSIONS_REQUEST_CODE) {
            if (grantResults.isEmpty()) {
                // If user interaction was interrupted, the permission request is cancelled and you
                // receive empty arrays.
                Log.d(MapFragment.TAG, "User interaction was cancelled.")
            } else if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                // Permission was denied. Display an error message
                Snackbar.make(binding.root, "Allow permission", Snackbar.LENGTH_LONG).setAction(
                    "Open Setting"
                ) {
                    // Opens this app's details page in system settings, where the user can grant
                    // the permission by hand.
                    val intent = Intent()
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    val uri = Uri.fromParts("package", "com.dorrolia.map", null)
                    intent.setData(uri)
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                }.show()
            }
        }
    }

    /**
     * "Give Permission" calls getCurrentLocation. Because the permissions are still missing, this
     * asks for them again, so the prompt repeats until they are granted or "No" is chosen.
     */
    private fun showAlert() {
        AlertDialog.Builder(activity)
            .setMessage(ErrorMessage.getRequiredAttachmentPermissionMessage())
            .setCancelable(false).setPositiveButton("Give Permission") { dialog, which ->
                getCurrentLocation()
            }.setNegativeButton("No") { dialog, which ->
                dialog.dismiss()
            }.create().show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A listener still waiting for its first fix is released with the map it was for
        mLocationManager?.removeUpdates(mLocationListener)
    }

    /**
     * Logs each fix and removes itself on its first callback, so each registration yields at most
     * one fix. The fix is not stored in latLng and does not move the map. The empty callbacks only
     * satisfy the interface.
     */
    private val mLocationListener: LocationListener = object : LocationListener {
        override fun onLocationChanged(location: Location) {
            Log.d("", String.format(
                "%f, %f",
                location.latitude,
                location.longitude
            ))
            mLocationManager?.removeUpdates(this)
        }

        override fun onStatusChanged(s: String?, i: Int, bundle: Bundle?) {}
        override fun onProviderEnabled(s: String) {}
        override fun onProviderDisabled(s: String) {}
    }
}

/*
 * Shows a map on which two taps set point A and point B, joins them with a red line and fills a
 * bottom sheet with the distance and both coordinates. The user can also search for a place by
 * name or centre the map on the device's current location. Work starts in onMapReady, which stores
 * the map, wires the map buttons and tap listener, and starts the permission check. That check
 * leads through onRequestPermissionsResult to setCurrentLocation, then requestCurrentLocation,
 * then setCurrentLocationFocusCamera. The search listener and the location callback both write
 * latLng, which the camera method reads.
 */
package com.dorrolia.map.ui.main.view.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.location.Location
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.SearchView
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment

import com.dorrolia.map.R
import com.dorrolia.map.databinding.FragmentDistanceFinderBinding
import com.dorrolia.map.utils.AppUtils
import com.dorrolia.map.utils.Coroutines
import com.dorrolia.map.utils.ErrorMessage
import com.dorrolia.map.utils.GPSTracker
import com.dorrolia.map.utils.LocationUtils
import com.dorrolia.map.utils.hideKeyboard
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMap.OnMapClickListener
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.snackbar.Snackbar

class DistanceFinderFragment : Fragment(), OnMapReadyCallback {

    companion object {
        /**
         * Creates the fragment with no arguments; TAG, the class's simple name, is used as the log
         * tag.
         */
        fun newInstance() = DistanceFinderFragment()

        val TAG: String = DistanceFinderFragment::class.java.simpleName


    }

    private var currentLocation: Location? = null
    /**
     * Kept as a var because onStop cancels the current source and replaces it with a new one.
     */
    private var cancellationTokenSource = CancellationTokenSource()

    /**
     * Created lazily with requireActivity(), so its first use, in requestCurrentLocation, must
     * happen while the fragment is attached or it throws.
     */
    private val fusedLocationClient: FusedLocationProviderClient by lazy {
        LocationServices.getFusedLocationProviderClient(requireActivity())
    }

    private lateinit var fusedLocationProviderClient: FusedLocationProviderClient

    private lateinit var binding: FragmentDistanceFinderBinding

    /**
     * Set by the search lookup or by a successful location fix; setCurrentLocationFocusCamera
     * reads it, and reading it before either has run throws because it is lateinit.
     */
    lateinit var latLng: LatLng
    private lateinit var mGoogleMap: GoogleMap
    /**
     * Point A of the route; while it is null, the next map tap places it.
     */
    var firstMarker: Marker? = null
    /**
     * Point B of the route; it is placed only after firstMarker exists, and the distance is
     * computed once both are non-null.
     */
    var secondMarker: Marker? = null
    var mapFragment: SupportMapFragment? = null

    private lateinit var bottomSheetBehavior: BottomSheetBehavior<LinearLayout>

    var swap = false

    /**
     * Rebuilt on each getLocationPermission call to hold only the permissions that are not yet
     * granted.
     */
    var permissionList: ArrayList<String>? = null
    /**
     * Request code for the combined fine and coarse request made in getLocationPermission, matched
     * by the first branch of onRequestPermissionsResult.
     */
    private val REQUEST_LOCATION_PERMISSION = 83

    // Request code for location permission request.
    private val REQUEST_FINE_LOCATION_PERMISSIONS_REQUEST_CODE = 1010
    var gpsTracker: GPSTracker? = null
    var showSettingsAlert = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is inflated first because every listener set up later reaches views through
        // it.
        binding = FragmentDistanceFinderBinding.inflate(inflater, container, false)
        // The map fragment is looked up in the child fragment manager; if it is not found,
        // getMapAsync is never called and onMapReady never runs.
        mapFragment = childFragmentManager.findFragmentById(R.id.mapFragment) as SupportMapFragment?
        if (null != mapFragment) {
            mapFragment!!.getMapAsync(this)
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //Initialize fusedLocationClient
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(requireActivity())


        //Bottom Sheet Behaviour
        bottomSheetBehavior = BottomSheetBehavior.from(binding.layoutDistanceBottomSheet.bottomSheet)


        //Collapse the bottom sheet on cancel
        binding.layoutDistanceBottomSheet.btnCancel.setOnClickListener {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }

        binding.layoutDistanceBottomSheet.btnFind.setOnClickListener {

        }

        // Toggles the sheet: any state other than EXPANDED, such as collapsed or settling, leads
        // to expanding it.
        binding.bottomDrawer.ivBottomSheet.setOnClickListener {
            if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            } else {
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

        //Delete Route
        binding.bottomDrawer.ivDeleteRoute.setOnClickListener {

            // clear() removes every marker and polyline from the map, so the stored marker
            // references are nulled next and the following tap starts again at point A.
            mGoogleMap.clear()
            swap = false

            firstMarker = null
            secondMarker = null

            // Resets the distance text and empties all four coordinate fields that onMapClick
            // fills.
            binding.layoutDistanceBottomSheet.apply {
                textViewDistance.text = "0.0 Km"

                etSourceLatitude.setText("")
                etSourceLongitude.setText("")

                etDstentnLati.setText("")
                etDestinationLongi.setText("")
            }
        }

        //Search for the entered location and focus the camera on it
        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener, android.widget.SearchView.OnQueryTextListener {
                override fun onQueryTextChange(newText: String?): Boolean {
                    return false
                }
                // Only submission triggers a lookup; onQueryTextChange returns false so typing
                // does nothing here. The geocoded result is stored in latLng and the camera moves
                // to it.
                override fun onQueryTextSubmit(query: String?): Boolean {
                    // This method is called when the user submits the search query
                    context?.let {
                        Coroutines.io {
                            latLng = LocationUtils.getLocationInfoUsingGeo(it, query.toString())
                            Coroutines.main {
                                // mGoogleMap is assigned only in onMapReady; a search submitted
                                // before the map is ready has no camera to move.
                                if (this@DistanceFinderFragment::mGoogleMap.isInitialized) setCurrentLocationFocusCamera()
                            }
                        }
                    }
                    return false
                }

            })
    }

    @SuppressLint("MissingPermission")
    override fun onMapReady(googleMap: GoogleMap) {
        // The map is stored before the buttons and tap listener are wired, because their handlers
        // all use mGoogleMap.
        mGoogleMap = googleMap
        // Tapping the current-location card runs the same permission flow that is started once
        // right below, when the map becomes ready.
        binding.cvCurrentLocation.setOnClickListener { getLocationPermission() }



        binding.ivMapType.setOnClickListener { setGoogleMapType() }

        binding.ivTraffic.setOnClickListener { setGoogleMapTraffic() }

        getLocationPermission()

        // The first tap places marker A and the second places marker B; later taps add no marker
        // while both exist.
        mGoogleMap.setOnMapClickListener(object : OnMapClickListener {
            override fun onMapClick(latLng: LatLng) {
                if (firstMarker == null) {

                    val markerOptions = MarkerOptions()

                    markerOptions.position(latLng)

                    markerOptions.icon(
                        BitmapDescriptorFactory
                            .fromResource(R.drawable.ic_marker_a)
                    )
                    firstMarker = mGoogleMap.addMarker(markerOptions)

                } else {
                    if (secondMarker == null) {
                        val markerOptions = MarkerOptions()

                        markerOptions.position(latLng)

                        markerOptions.icon(
                            BitmapDescriptorFactory
                                .fromResource(R.drawable.ic_marker_b)
                        )

                        secondMarker = mGoogleMap.addMarker(markerOptions)
                    }
                }

                // This block runs on every tap once both markers exist, including taps after the
                // second one, and each run draws the line and rewrites the sheet from the two
                // marker positions.
                if (
                    firstMarker != null &&
                    secondMarker != null
                ) {

                    drawLine(firstMarker!!.position, secondMarker!!.position)

                    binding.layoutDistanceBottomSheet.apply {
                        // The distance is the value from AppUtils.getDistanceInKm, turned into a
                        // string with " Km" appended.
                        textViewDistance.text =
                            AppUtils.getDistanceInKm(
                                firstMarker!!.position,
                                secondMarker!!.position
                            ).toString() + " Km"

                        etSourceLatitude.setText(firstMarker!!.position.latitude.toString())
                        etSourceLongitude.setText(firstMarker!!.position.longitude.toString())

                        etDstentnLati.setText(secondMarker!!.position.latitude.toString())
                        etDestinationLongi.setText(secondMarker!!.position.longitude.toString())
                    }
                }
            }
        })
    }

    /**
     * Each call adds a new two-point polyline, 5 pixels wide and red, between copies of the given
     * positions; only mGoogleMap.clear removes it.
     */
    private fun drawLine(positionA: LatLng, positionB: LatLng) {
        mGoogleMap.addPolyline(
            PolylineOptions()
                .add(
                    LatLng(positionA.latitude, positionA.longitude),
                    LatLng(positionB.latitude, positionB.longitude)
                ).width(5f)
                .color(Color.RED)
        )
    }


    /**
     * Needs both mGoogleMap and latLng to be set. It first starts an animation to zoom 5 on
     * latLng, then at once starts a second one to zoom 17 on the same point.
     */
    fun setCurrentLocationFocusCamera() {
        mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 5f))

        val cameraPosition = CameraPosition.Builder()
            .target(latLng) // Center the map on the current location
            .zoom(17f) // Set the initial zoom level
            .build()

        val cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition)

        mGoogleMap.animateCamera(cameraUpdate)
    }

    /**
     * The icon is chosen from the state before the toggle on the last line: if traffic is on, the
     * "off" icon is shown and traffic is then turned off. If the fragment has no activity, a null
     * drawable is set.
     */
    private fun setGoogleMapTraffic() {
        if (mGoogleMap.isTrafficEnabled) {
            binding.ivTraffic.setImageDrawable(
                activity?.let { AppCompatResources.getDrawable(it, R.drawable.ic_traffic_off) })
        } else {
            binding.ivTraffic.setImageDrawable(
                activity?.let { AppCompatResources.getDrawable(it, R.drawable.ic_traffic_on) })
        }
        mGoogleMap.isTrafficEnabled = !mGoogleMap.isTrafficEnabled
    }

    private fun setGoogleMapType() {
        // Cycles NORMAL, SATELLITE, TERRAIN, HYBRID and back to NORMAL; any other map type matches
        // no branch and stays unchanged.
        when (mGoogleMap.mapType) {
            GoogleMap.MAP_TYPE_NORMAL -> mGoogleMap.mapType = GoogleMap.MAP_TYPE_SATELLITE
            GoogleMap.MAP_TYPE_SATELLITE -> mGoogleMap.mapType = GoogleMap.MAP_TYPE_TERRAIN
            GoogleMap.MAP_TYPE_TERRAIN -> mGoogleMap.mapType = GoogleMap.MAP_TYPE_HYBRID
            GoogleMap.MAP_TYPE_HYBRID -> mGoogleMap.mapType = GoogleMap.MAP_TYPE_NORMAL
        }
    }

    //This method is to Check location Permissions
    private fun getLocationPermission() {
        // If activity is null, both checks yield null, which is not PERMISSION_GRANTED, so both
        // permissions are listed, but no request is sent because requestPermissions also needs the
        // activity.
        permissionList = ArrayList()
        val permissionFineLocation = activity?.let {
            ActivityCompat
                .checkSelfPermission(it, Manifest.permission.ACCESS_FINE_LOCATION)
        }

        if (permissionFineLocation != PackageManager.PERMISSION_GRANTED) {
            permissionList!!.add(Manifest.permission.ACCESS_FINE_LOCATION)
        }
        val permissionCoarseLocation =
            activity?.let {
                ActivityCompat.checkSelfPermission(
                    it,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
            }
        if (permissionCoarseLocation != PackageManager.PERMISSION_GRANTED) {
            permissionList!!.add(Manifest.permission.ACCESS_COARSE_LOCATION)
        }
        // Any missing permission leads to one request for all of them, with its answer handled in
        // onRequestPermissionsResult; only when none are missing does the code go on to locate the
        // device.
        if (permissionList!!.size > 0
        ) {
            val requiredPermissions = permissionList!!.toTypedArray()
            activity?.let {
                ActivityCompat.requestPermissions(
                    it, requiredPermissions,
                    REQUEST_LOCATION_PERMISSION
                )
            }
        } else {
            // Both permissions are checked again here, and setCurrentLocation runs only when fine
            // and coarse location are both granted.
            val permissionFineLocationGranted = activity?.let {
                ActivityCompat
                    .checkSelfPermission(
                        it,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    )
            } == PackageManager.PERMISSION_GRANTED
            val permissionCoarseLocationGranted = ActivityCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
            when {
                permissionFineLocationGranted && permissionCoarseLocationGranted -> {
                    setCurrentLocation()
                }
                else -> {
                    AlertDialog.Builder(activity).setMessage("")
                        .setCancelable(false)
                        .setPositiveButton("Ok") { dialog, which
                            -> dialog.dismiss()
                        }.create().show()
                }
            }
        }
    }

    //Handles the result of the location permission requests
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Handles the combined request sent by getLocationPermission.
        if (requestCode == REQUEST_LOCATION_PERMISSION) {
            if (grantResults.isNotEmpty()) {
                var isRationaleNeeded =
                    false
                var isAllPermissionGranted =
                    true
                var i = 0
                // The loop stops at the first denied permission for which a rationale may be
                // shown; a denial without a rationale only clears isAllPermissionGranted. For
                // example, results [GRANTED, DENIED] where the second has a rationale set
                // isRationaleNeeded, so showAlert runs.
                while (i < grantResults.size) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED && ActivityCompat.shouldShowRequestPermissionRationale(
                            requireActivity(),
                            permissions[i]
                        )
                    ) {
                        isAllPermissionGranted = false
                        isRationaleNeeded = true
                        break
                    }
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED && !ActivityCompat.shouldShowRequestPermissionRationale(
                            requireActivity(),
                            permissions[i]
                        )
                    ) {
                        isAllPermissionGranted = false
                    }
                    i++
                }
                // Locating starts only when no entry was denied; a full grant then finds nothing
                // to report in the loop below.
                if (isAllPermissionGranted) {
                    setCurrentLocation()
                }
                if (isRationaleNeeded) {
                    showAlert()
                } else {
                    // Inform about every permission denied with "Never ask again"
                    for (i in grantResults.indices) {
                        // One dialog is shown for each permission denied without a rationale, so
                        // two such denials show two dialogs.
                        if (grantResults[i] != PackageManager.PERMISSION_GRANTED && !ActivityCompat.shouldShowRequestPermissionRationale(
                                requireActivity(),
                                permissions[i]
                            )
                        ) {
                            AlertDialog.Builder(activity)
                                .setMessage(ErrorMessage.getNeveraskagainforCamera())
                                .setCancelable(false)
                                .setPositiveButton("Ok") { dialog, which
                                    -> dialog.dismiss()
                                }.create().show()
                        }
                    }
                }
            }
        } else if (requestCode == REQUEST_FINE_LOCATION_PERMISSIONS_REQUEST_CODE) {
            if (grantResults.isEmpty()) {
                Log.d(TAG, "User interaction was cancelled.")
            } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission was granted.
            } else {
                // Permission denied.
                // Notify the user via a SnackBar that they have rejected a core permission.
                Snackbar.make(
                    binding.root,
                    "Allow permission",
                    Snackbar.LENGTH_LONG
                ).setAction("Open Setting") {
                    // Build intent that displays the App settings screen.
                    val appDetailsIntent = Intent().apply {
                        action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        // The URI points the settings screen at the package name given as a
                        // literal here.
                        data = Uri.fromParts("package", "com.dorrolia.map", null)
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                    startActivity(appDetailsIntent)
                }.show()
            }
        }
    }

    //Show alert dialog
    private fun showAlert() {
        // "Give Permission" runs getLocationPermission again, which asks again for whatever is
        // still missing; "No" only closes the dialog.
        AlertDialog.Builder(activity)
            .setMessage(ErrorMessage.getRequiredAttachmentPermissionMessage())
            .setCancelable(false)
            .setPositiveButton("Give Permission") { dialog, which
                ->
                getLocationPermission()
            }
            .setNegativeButton("No") { dialog, which
                -> dialog.dismiss()
            }.create().show()
    }

    //check network
    private fun isNetworkAvailable(): Boolean {
        // If activity is null, the cast of null to ConnectivityManager throws;
        // setCurrentLocation's catch block takes that exception.
        val cm =
            activity?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val netInfoMobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
        val netInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
        // Only the Wi-Fi and mobile network types are checked. Either one being connected counts
        // as available; a device without one of them counts it as not connected.
        return netInfo?.isConnected == true || netInfoMobile?.isConnected == true
    }

    //To Find Current Loaction and focus on it
    private fun setCurrentLocation() {

        //Get Current Location Lat Lon
        try {
            // Locating needs both a network connection and a GPSTracker that reports it can get a
            // location; otherwise the user sees the tracker's settings alert or a "No Internet"
            // dialog together with a toast.
            if (isNetworkAvailable()) {
                //Get Location from GPS Tracker
                gpsTracker = GPSTracker(activity)
                if (gpsTracker!!.canGetLocation()) {
                    requestCurrentLocation()

                } else {
                    // The alert is posted to the UI thread, and showSettingsAlert records that it
                    // was shown.
                    requireActivity().runOnUiThread {
                        gpsTracker!!.showSettingsAlert()
                        showSettingsAlert = true
                    }
                }
            } else {
                requireActivity().runOnUiThread {
                    val builder =
                        AlertDialog.Builder(activity)
                    builder.setTitle("No Internet")
                    builder.setMessage(ErrorMessage.getNetworkError())
                    builder.setNegativeButton(
                        "Cancel"
                    ) { dialog, id -> dialog.cancel() }
                    builder.show()

                    Toast.makeText(
                        activity,
                        ErrorMessage.getNetworkError(), Toast.LENGTH_SHORT
                    ).show()
                }
            }
        } catch (e: Exception) {
            Log.e("", "" + e)
        }
    }


    override fun onStop() {
        super.onStop()
        // Cancelling the token stops any pending getCurrentLocation request once the fragment
        // stops; a fresh source serves the requests made after it starts again.
        cancellationTokenSource.cancel()
        cancellationTokenSource = CancellationTokenSource()
    }

    /**
     * Get current device location
     */
    @SuppressLint("MissingPermission")
    private fun requestCurrentLocation() {
        // Only fine location is checked here; a device with only coarse location granted goes to
        // the request branch below.
        Log.d(TAG, "requestCurrentLocation()")
        if (ActivityCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // The request uses the current token, so onStop can cancel it; a cancelled or failed
            // task goes to the else branch and is only logged.
            fusedLocationClient.getCurrentLocation(
                Priority.PRIORITY_HIGH_ACCURACY, cancellationTokenSource.token
            ).addOnCompleteListener { task: Task<Location> ->
                // A successful task carries no location when no fix could be had
                if (task.isSuccessful && task.result != null) {
                    // The fix is copied into latLng before the camera call, because
                    // setCurrentLocationFocusCamera reads that field and not the task result.
                    latLng =
                        LatLng(
                            task.result.latitude,
                            task.result.longitude
                        )
                    setCurrentLocationFocusCamera()
                } else {
                    Log.d(TAG, "Location (failure): ${task.exception}")
                }
            }

        } else {
            // Permission not granted yet.
            if (!shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                // Request permission. It's possible this can be auto answered if device policy
                // sets the permission in a given state or the user denied the permission
                // previously and checked "Never ask again".
                requestPermissions(
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                    REQUEST_FINE_LOCATION_PERMISSIONS_REQUEST_CODE
                )
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Hands the search view to hideKeyboard when the fragment pauses, as long as a context is
        // still available.
        context?.let {
            hideKeyboard(
                it,
                binding.searchView
            )
        }
    }


}

/*
 * Shows a map whose text readout gives the elevation at the camera's target, and pins either the
 * device's position or a place typed into the search box. When the map arrives, onMapReady stores
 * it, checks the location permissions and wires the buttons and the camera listener. A fix from
 * LocationManager, from the one-shot listener or from a geocoded search is put into
 * currentLocation. setCurrentLocationPin then adds a marker, moves the camera and asks the view
 * model for elevation. mGoogleMap and currentLocation are lateinit, so any path that pins or uses
 * the map buttons needs onMapReady to have run first.
 */
package com.dorrolia.map.ui.main.view.fragment

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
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
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.SearchView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.dorrolia.map.R
import com.dorrolia.map.data.api.Status
import com.dorrolia.map.databinding.FragmentAltitudeBinding
import com.dorrolia.map.ui.base.ViewModelFactory
import com.dorrolia.map.ui.main.callbacks.PermissionRequestListener
import com.dorrolia.map.ui.main.viewmodel.AltitudeViewModel
import com.dorrolia.map.utils.AppPermissions
import com.dorrolia.map.utils.Coroutines
import com.dorrolia.map.utils.ErrorMessage
import com.dorrolia.map.utils.LocationUtils
import com.dorrolia.map.utils.hideKeyboard
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.tasks.Task
import com.google.android.material.snackbar.Snackbar

/**
 * Implements OnMapReadyCallback so that getMapAsync can hand over the map, and
 * PermissionRequestListener so that AppPermissions can report its result back through
 * onPermissionAccepted and onPermissionDenied.
 */
class AltitudeFragment: Fragment(), OnMapReadyCallback,
    PermissionRequestListener {

    companion object {
        val TAG: String = AltitudeFragment::class.java.simpleName

        fun newInstance(): AltitudeFragment {
            return AltitudeFragment()
        }

    }
    private lateinit var binding: FragmentAltitudeBinding
    /**
     * Rebuilt on each getLocationPermission call so that it holds only the location permissions
     * still missing at that moment.
     */
    var permissionList: ArrayList<String>? = null
    /**
     * The nested map is looked up in childFragmentManager; if the layout has none it stays null,
     * no map callback arrives and nothing map-related is ever wired.
     */
    var mapFragment: SupportMapFragment? = null
    private lateinit var viewModel: AltitudeViewModel
    private lateinit var mGoogleMap: GoogleMap
    lateinit var latLng: LatLng
    /**
     * Written by a search, by getCurrentLocation and by the listener; the listener checks
     * isInitialized to tell whether anything has been pinned yet.
     */
    lateinit var currentLocation: Location
    private lateinit var fusedLocationProviderClient: FusedLocationProviderClient
    /**
     * Nullable and always used through ?., so with no manager both provider checks fail and
     * getCurrentLocation shows the settings dialog.
     */
    private var mLocationManager: LocationManager? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment framework attaches the returned root
        // itself.
        binding = FragmentAltitudeBinding.inflate(inflater,container,false)
        mapFragment =
            childFragmentManager.findFragmentById(R.id.mapFragment) as SupportMapFragment?
        mapFragment?.getMapAsync(this)
        binding.clHeadAltitude.visibility = View.VISIBLE
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this fragment's own ViewModelStore, so each request made by getAltitudeFromAPI
        // goes through the same AltitudeViewModel while the fragment lives.
        viewModel = ViewModelProvider(this.viewModelStore, ViewModelFactory()
        ).get(AltitudeViewModel::class.java)
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(requireActivity());
        mLocationManager = ContextCompat.getSystemService(requireContext(), LocationManager::class.java)

        // The object implements both the androidx and the framework OnQueryTextListener, so one
        // pair of overrides serves either interface.
        binding.searchView.setOnQueryTextListener(object: SearchView.OnQueryTextListener,
            android.widget.SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                context?.let {
                    // The name lookup runs inside Coroutines.io, and the pin is set inside
                    // Coroutines.main because it touches the map and the views.
                    Coroutines.io{
                        // query.toString() turns a null query into the text "null", which is then
                        // geocoded like any other name.
                        val locationInfo = LocationUtils.getLocationInfoUsingGeo(context = it, name = query.toString())
                        Coroutines.main {
                            // A new Location, so a search works before any fix was had
                            currentLocation = Location(LocationManager.NETWORK_PROVIDER)
                            currentLocation.latitude = locationInfo.latitude
                            currentLocation.longitude = locationInfo.longitude
                            setCurrentLocationPin()
                        }
                    }
                }
                // Returning false leaves the submit to the SearchView's default handling.
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                return false
            }
        })
    }


    /**
     * With LOCATION_UPDATE_MIN_TIME, this limits updates to at most one per 5000 ms and only after
     * a move of 10 m; the listener removes itself after its first fix anyway.
     */
    val LOCATION_UPDATE_MIN_DISTANCE:Float = 10f
    val LOCATION_UPDATE_MIN_TIME = 5000L

    /**
     * Prefers the network provider: GPS is registered and read only when the network gave no last
     * known fix, and a GPS fix, when there is one, wins. Example: network enabled with no last fix
     * and GPS enabled with a last fix leads to a pin at the GPS point. Both providers register the
     * same mLocationListener, so when neither has a last fix the pin waits for the first update.
     */
    private fun getCurrentLocation() {
        val isGPSEnabled = mLocationManager?.isProviderEnabled(LocationManager.GPS_PROVIDER)
        val isNetworkEnabled = mLocationManager?.isProviderEnabled(LocationManager.NETWORK_PROVIDER) == true
        // With both providers off, only the settings dialog is shown and no updates are requested.
        if (isGPSEnabled != true && !isNetworkEnabled) {
            showSettingsAlert()
        } else {
            var netLoc: Location? = null
            var gpsLoc: Location? = null
            if (isNetworkEnabled) {
                // Returns when neither fine nor coarse permission is held, before any updates are
                // registered.
                if (ActivityCompat.checkSelfPermission(
                        requireContext(),
                        android.Manifest.permission.ACCESS_FINE_LOCATION
                    ) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                        requireContext(),
                        android.Manifest.permission.ACCESS_COARSE_LOCATION
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    return
                }
                mLocationManager?.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
                    LOCATION_UPDATE_MIN_TIME, LOCATION_UPDATE_MIN_DISTANCE, mLocationListener)
                netLoc = mLocationManager?.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
            }

            if (netLoc == null && isGPSEnabled == true) {
                mLocationManager?.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                    LOCATION_UPDATE_MIN_TIME, LOCATION_UPDATE_MIN_DISTANCE, mLocationListener)
                gpsLoc = mLocationManager?.getLastKnownLocation(LocationManager.GPS_PROVIDER)
            }

            var m_currentLocation: Location?
            if(gpsLoc != null) {
                m_currentLocation = gpsLoc
            } else {
                m_currentLocation = netLoc
            }

            // With no last known fix nothing is pinned here; mLocationListener pins the first
            // update instead.
            m_currentLocation?.let {
                Log.d("", String.format("getCurrentLocation(%f, %f)",
                    it.latitude,
                    it.longitude))
                latLng = LatLng(
                    it.latitude, it.longitude
                )
                currentLocation = it
                setCurrentLocationPin()
            }
        }
    }

    /**
     * Asks AppPermissions for both location permissions; the outcome comes back through
     * onPermissionAccepted or onPermissionDenied.
     */
    private fun checkPermission() {
        AppPermissions.selfCheckAndRequestPermissions(requireActivity(),
            arrayOf(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION),
            this)
    }
    /**
     * "Settings" opens the system location-source screen, and "Cancel" only closes the dialog.
     */
    fun showSettingsAlert() {
       val alertDialog = AlertDialog.Builder(requireActivity())
            .setTitle("Use Location?")
            .setMessage("This app works best with GPS enabled. Please enable GPS")
            .setPositiveButton("Settings") { dialog, which ->
                val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                requireActivity().startActivity(intent)
            }
            .setNegativeButton("Cancel") { dialog, which ->
                dialog.cancel()
            }

        alertDialog.show()
    }
    private fun fetchLocation() {
        if (requireContext().let {
                ActivityCompat.checkSelfPermission(it, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                        ActivityCompat.checkSelfPermission(it, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
            }) {
            checkPermission()
            return
        }
        val task: Task<Location> = fusedLocationProviderClient.getLastLocation()
        task.addOnSuccessListener {
            if (it != null) {
                currentLocation = it
                getCurrentLocation()
            }
        }
    }

    /**
     * Collects the missing location permissions and requests only those. Example: fine granted and
     * coarse missing leads to a request for [ACCESS_COARSE_LOCATION]. When none are missing, both
     * are checked again and getCurrentLocation runs.
     */
    private fun getLocationPermission() {
        permissionList = ArrayList()
        // activity?.let gives null when the fragment is detached, and null is not
        // PERMISSION_GRANTED, so the permission is counted as missing.
        if (activity?.let {
                ActivityCompat.checkSelfPermission(
                    it,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            } != PackageManager.PERMISSION_GRANTED
        ) {
            permissionList!!.add(Manifest.permission.ACCESS_FINE_LOCATION)
        }
        if (activity?.let {
                ActivityCompat.checkSelfPermission(
                    it,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
            } != PackageManager.PERMISSION_GRANTED
        ) {
            permissionList!!.add(Manifest.permission.ACCESS_COARSE_LOCATION)
        }
        if (permissionList != null && permissionList!!.size > 0) {
            val permissionStringArray = permissionList!!.toTypedArray()
            // A detached fragment requests nothing, even though both permissions were put on the
            // list.
            if (activity != null) {
                ActivityCompat.requestPermissions(
                    activity!!,
                    permissionStringArray,
                    REQUEST_LOCATION_PERMISSION
                )
            }
        } else {
            if (activity != null &&
                ActivityCompat.checkSelfPermission(
                    activity!!,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(
                    requireActivity(),
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                getCurrentLocation()
            } else {
                val builder = AlertDialog.Builder(
                    activity!!
                )
                builder.setMessage("")
                    .setCancelable(false)
                    .setPositiveButton(
                        "Ok"
                    ) { dialog, id -> dialog.dismiss() }
                val alert = builder.create()
                alert.show()
            }
        }
    }

    /**
     * For REQUEST_LOCATION_PERMISSION, every entry is scanned. A denial where a rationale can be
     * shown stops the scan and reopens showAlert. A denial with no rationale (the user chose not
     * to be asked again) marks the request as not granted, and the scan goes on. Example:
     * [GRANTED, DENIED] with no rationale for the second entry leads to no location and one "never
     * ask again" dialog. Any other request code takes the Snackbar path.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Only read inside the non-empty branch, which first sets it to false, so empty results
        // show no dialog.
        var isPermissionNeeded = true
        if (requestCode == REQUEST_LOCATION_PERMISSION) {
            if (grantResults.isNotEmpty()) {
                var isPermissionGranted = true
                isPermissionNeeded = false
                // A denial that can still be explained to the user ends the scan and asks again.
                for (i in grantResults.indices) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED &&
                        ActivityCompat.shouldShowRequestPermissionRationale(
                            requireActivity(),
                            permissions[i]
                        )
                    ) {
                        isPermissionGranted = false
                        isPermissionNeeded = true
                        break
                    }
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED &&
                        !ActivityCompat.shouldShowRequestPermissionRationale(
                            requireActivity(), permissions[i]
                        )
                    ) isPermissionGranted = false
                }
                // Location is read only when every returned entry was granted.
                if (isPermissionGranted) {
                    getCurrentLocation()
                }
                if (isPermissionNeeded) {
                    showAlert()
                } else {
                    // One dialog is shown for each permission denied without rationale, so two
                    // such denials stack two dialogs.
                    for (i in grantResults.indices) {
                        if (grantResults[i] != PackageManager.PERMISSION_GRANTED && !ActivityCompat.shouldShowRequestPermissionRationale(
                                requireActivity(),
                                permissions[i]
                            )
                        ) {
                            val builder =
                                AlertDialog.Builder(
                                    activity!!
                                )
                            builder.setMessage(ErrorMessage.getNeveraskagainforCamera())
                                .setCancelable(false)
                                .setPositiveButton(
                                    "Ok"
                                ) { dialog, id -> dialog.dismiss() }
                            val alert = builder.create()
                            alert.show()
                        }
                    }
                }
            }
        } else if (requestCode == REQUEST_FINE_LOCATION_PERMISSIONS_REQUEST_CODE) {
            // An empty result means the request was interrupted before the user answered.
            if (grantResults.isEmpty()) {
                Log.d(MapFragment.TAG, "User interaction was cancelled.")
            } else if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Snackbar.make(binding.root, "Allow permission", Snackbar.LENGTH_LONG).setAction(
                    "Open Setting"
                ) {
                    // Build intent that displays the App settings screen.
                    val intent = Intent()
                    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    // ACTION_APPLICATION_DETAILS_SETTINGS needs a "package:" URI naming the app
                    // whose details are shown.
                    val uri = Uri.fromParts(
                        "package",
                        "com.dorrolia.map", null
                    )
                    intent.data = uri
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                }
                    .show()
            }
        }
    }

    /**
     * Cannot be cancelled by tapping outside; "Give Permission" runs getLocationPermission again,
     * which asks only for what is still missing.
     */
    private fun showAlert() {
        val builder = AlertDialog.Builder(
            activity!!
        )
        builder.setMessage(ErrorMessage.getRequiredAttachmentPermissionMessage())
            .setCancelable(false)
            .setPositiveButton(
                "Give Permission"
            ) { dialog, id -> getLocationPermission() }
            .setNegativeButton(
                "No"
            ) { dialog, id -> dialog.dismiss() }
        val alert = builder.create()
        alert.show()
    }

    /**
     * The two request codes differ so that onRequestPermissionsResult can tell which request a
     * result belongs to.
     */
    private val REQUEST_LOCATION_PERMISSION = 83
    private val REQUEST_FINE_LOCATION_PERMISSIONS_REQUEST_CODE = 1010
    override fun onMapReady(googleMap: GoogleMap) {
        // The map is stored before getLocationPermission because that call can reach
        // setCurrentLocationPin, which reads mGoogleMap.
        mGoogleMap = googleMap
        mGoogleMap.mapType = GoogleMap.MAP_TYPE_HYBRID
        getLocationPermission()
        // Every camera change starts a new elevation request for the camera's target.
        mGoogleMap.setOnCameraChangeListener {
            getAltitudeFromAPI(it)
        }
        // The buttons are wired only here, because their handlers use mGoogleMap.
        binding.cvCurrentLocation.setOnClickListener {
            getLocationPermission()
        }

        binding.ivMapType.setOnClickListener {
            setGoogleMapType()
        }

        binding.ivTraffic.setOnClickListener {
            setGoogleMapTraffic()
        }

    }

    /**
     * Sends the target as "latitude,longitude"; for example 12.5 and 77.25 become "12.5,77.25".
     * Each call observes a new LiveData with viewLifecycleOwner, so observers end with the view.
     * The first result's elevation is shown with two decimals, for example 920.126 as "920.13".
     * Any status other than SUCCESS or ERROR leaves the text as it is.
     */
    private fun getAltitudeFromAPI(it: CameraPosition) {
        viewModel.getAltitude("${it.target.latitude},${it.target.longitude}").observe(viewLifecycleOwner, Observer { resource ->
            when (resource.status) {
                // An answer without a result reads as not found, like a failed call
                Status.SUCCESS -> binding.tvAltitude.text = resource.data?.results?.firstOrNull()
                    ?.let { result -> String.format("%.2f", result.elevation) } ?: "Not found"
                Status.ERROR -> binding.tvAltitude.text =
                    "Not found"
                else -> {}
            }
        })
    }

    /**
     * Needs both currentLocation and mGoogleMap to be set. The camera is animated three times to
     * the same point, and the camera ends at the last one, zoom 17.
     */
    internal fun setCurrentLocationPin() {
        val currentLat = currentLocation.latitude;
        val currentLongitude = currentLocation.longitude;
        val latlng  = LatLng(currentLat, currentLongitude)
        val markerOptions = MarkerOptions().position(latlng).title(
            "I am here!"
        )
        mGoogleMap.animateCamera(CameraUpdateFactory.newLatLng(latlng))
        mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latlng, 5.0f))
        mGoogleMap.addMarker(markerOptions)


        val cameraPosition = CameraPosition.Builder()
            .target(LatLng(currentLat,currentLongitude ))
            .zoom(17f)
            .build()
        val cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition)
        mGoogleMap.animateCamera(cameraUpdate)

        // Asks for the elevation of the pinned point right away, without waiting for a
        // camera-change callback.
        getAltitudeFromAPI(cameraPosition)
    }

    /**
     * The icon is chosen from the state before the toggle, so it shows the new state: traffic on
     * leads to the off icon, and then traffic is switched off.
     */
    private fun setGoogleMapTraffic() {
        if(mGoogleMap.isTrafficEnabled) {
            binding.ivTraffic.setImageDrawable(activity?.let { AppCompatResources.getDrawable(it, R.drawable.ic_traffic_off) })
        }else{
            binding.ivTraffic.setImageDrawable(activity?.let { AppCompatResources.getDrawable(it, R.drawable.ic_traffic_on) })
        }
        mGoogleMap.isTrafficEnabled = !mGoogleMap.isTrafficEnabled
    }

    /**
     * Cycles normal, satellite, terrain, hybrid and back to normal; onMapReady starts at hybrid,
     * so the first tap gives normal. Any other type is left unchanged.
     */
    private fun setGoogleMapType() {
        when (mGoogleMap.mapType) {
            GoogleMap.MAP_TYPE_NORMAL -> {
                mGoogleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE)
            }
            GoogleMap.MAP_TYPE_SATELLITE -> {
                mGoogleMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN)
            }
            GoogleMap.MAP_TYPE_TERRAIN -> {
                mGoogleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID)
            }
            GoogleMap.MAP_TYPE_HYBRID -> {
                mGoogleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL)
            }
        }
    }

    /**
     * One listener is shared by both providers, so removeUpdates(this) on the first fix
     * unregisters it from both.
     */
    private val mLocationListener: LocationListener = object : LocationListener {
        override fun onLocationChanged(location: Location) {
            Log.d("", String.format("%f, %f",
                location.latitude,
                location.longitude));
            mLocationManager?.removeUpdates(this)
            // Pins the fix when the device had no last known one to pin
            if (!this@AltitudeFragment::currentLocation.isInitialized) {
                currentLocation = location
                setCurrentLocationPin()
            }
        }

        override fun onStatusChanged(s: String?, i: Int, bundle: Bundle?) {}
        override fun onProviderEnabled(s: String) {}
        override fun onProviderDisabled(s: String) {}
    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard opened by the search view so that it does not stay up after the
        // fragment pauses.
        context?.let { hideKeyboard(it, binding.searchView) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A listener still waiting for its first fix is released with the map it was for
        mLocationManager?.removeUpdates(mLocationListener)
    }

    /**
     * A grant reported by AppPermissions takes the same path as a grant that arrives in
     * onRequestPermissionsResult.
     */
    override fun onPermissionAccepted() {
        getCurrentLocation()
    }

    override fun onPermissionDenied() {
    }

}

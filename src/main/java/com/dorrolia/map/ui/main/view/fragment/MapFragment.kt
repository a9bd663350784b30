/*
 * Shows a map screen that tracks both the map's center and the device's last known position. After
 * inflation the map loads asynchronously into onMapReady, which picks the starting map type from
 * the "from" argument, wires the buttons and starts the permission check. getLocationPermission
 * requests any missing location permissions, and onRequestPermissionsResult then either fetches
 * the location, offers to ask again or explains a lasting denial. getCurrentLocation reads a
 * cached fix from the network provider, then from GPS, and hands it to setCurrentLocationPin. The
 * shared latLng field is written by camera moves and by location fixes and is what the share
 * button sends, while mGoogleMap is assigned only in onMapReady, so the map-type, traffic and pin
 * methods depend on that callback having run.
 */
package com.dorrolia.map.ui.main.view.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.DialogInterface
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
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.dorrolia.map.R
import com.dorrolia.map.databinding.FragmentMapBinding
import com.dorrolia.map.ui.main.view.activity.MainActivity
import com.dorrolia.map.utils.AppUtils
import com.dorrolia.map.utils.Coroutines
import com.dorrolia.map.utils.ErrorMessage
import com.dorrolia.map.utils.LocationUtils
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.material.snackbar.Snackbar

/**
 * Implements OnMapReadyCallback so that getMapAsync in onCreateView can deliver the loaded map
 * back to onMapReady.
 */
class MapFragment : Fragment(), OnMapReadyCallback {

    companion object {
        /**
         * Used as the log tag when the permission dialog for request code 1010 comes back with no
         * results.
         */
        val TAG: String = MapFragment::class.java.simpleName
        /**
         * Passes no arguments, so onCreateView finds no "from" entry for instances made here.
         */
        fun newInstance() = MapFragment()
    }

    lateinit var binding: FragmentMapBinding
    var mapFragment: SupportMapFragment? = null
    private lateinit var mGoogleMap: GoogleMap
    private lateinit var fusedLocationProviderClient: FusedLocationProviderClient
    private var mLocationManager: LocationManager? = null
    /**
     * Rebuilt as a fresh list on every getLocationPermission call, so permissions found missing on
     * an earlier call do not carry over.
     */
    var permissionList: ArrayList<String>? = null
    /**
     * Chooses the initial map type in onMapReady and whether setCurrentLocationPin adds a marker.
     */
    var isFrom: String = ""
    /**
     * Written by the camera listener and by getCurrentLocation, and read by the share button and
     * setCurrentLocationPin, so it holds whichever of the two wrote last.
     */
    lateinit var latLng: LatLng
    /**
     * Tags the request made in getLocationPermission so its result is handled by the first branch
     * of onRequestPermissionsResult.
     */
    private val REQUEST_LOCATION_PERMISSION = 83

    private val REQUEST_FINE_LOCATION_PERMISSIONS_REQUEST_CODE = 1010

    /**
     * Both values are passed to each requestLocationUpdates call, as the minimum distance in
     * meters and the minimum interval in milliseconds.
     */
    val LOCATION_UPDATE_MIN_DISTANCE = 10f // 10 Meters
    val LOCATION_UPDATE_MIN_TIME = 5000L // 5 seconds

    private var cancellationTokenSource = CancellationTokenSource()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentMapBinding.inflate(inflater, container, false)
        // The map lives in a nested fragment of this layout. If it is not found, mapFragment stays
        // null and getMapAsync is skipped, so onMapReady is not triggered from here.
        mapFragment =
            childFragmentManager.findFragmentById(R.id.mapFragment) as SupportMapFragment?
        mapFragment?.getMapAsync(this)
        // toString on a null result gives the text "null", so a missing argument is stored as
        // "null" rather than as an empty string.
        isFrom = arguments?.getString("from").toString()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        fusedLocationProviderClient =
            LocationServices.getFusedLocationProviderClient(requireActivity())
        // A null LocationManager makes getCurrentLocation treat both providers as disabled, which
        // leads to the settings alert.
        mLocationManager =
            ContextCompat.getSystemService(requireContext(), LocationManager::class.java)

    }

    override fun onMapReady(googleMap: GoogleMap) {
        // Fires on every camera move and sets latLng to the map's center, so after the user pans,
        // sharing sends the center point rather than the device fix. The address label follows the
        // center point.
        googleMap.setOnCameraChangeListener { cameraPosition ->
            latLng = LatLng(
                cameraPosition.target.latitude, cameraPosition.target.longitude
            )
            Coroutines.main {
                binding.tvLocationAddress.text = LocationUtils.getCompleteAddressString(
                    requireContext(), cameraPosition.target.latitude,
                    cameraPosition.target.longitude
                )
            }
        }

        mGoogleMap = googleMap
        // MAP_MY_LOCATION opens a normal map, and any other value, including "null", opens a
        // satellite map.
        when {
            isFrom == MainActivity.MAP_MY_LOCATION -> {
                mGoogleMap.mapType = GoogleMap.MAP_TYPE_NORMAL
            }
            else -> {
                mGoogleMap.mapType = GoogleMap.MAP_TYPE_SATELLITE
            }
        }
        binding.apply {
            cvCurrentLocation.setOnClickListener {
                getCurrentLocation()
            }

            ivMapType.setOnClickListener {
                setGoogleMapType()
            }
            ivTraffic.setOnClickListener {
                setGoogleMapTraffic()
            }
        }

        // Starts the location chain: either a permission request whose answer arrives in
        // onRequestPermissionsResult, or a direct getCurrentLocation when both permissions are
        // already held.
        getLocationPermission()

        binding.ivLocationShare.setOnClickListener {
            activity?.let {
                AppUtils.shareLocation(
                    it,
                    latLng.latitude.toString(),
                    latLng.longitude.toString()
                )
            }
        }
    }

    /**
     * Centers the map on latLng, adds a marker in the my-location mode and fills the address
     * label. It expects latLng and mGoogleMap to be set already.
     */
    private fun setCurrentLocationPin() {

        val options = MarkerOptions()
            .position(latLng)
            .title("I am here!")

        // The zoom-5 move is followed at once by the zoom-17 move below, which is issued last and
        // sets the final target.
        mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 5f))
        if (isFrom == MainActivity.MAP_MY_LOCATION) {
            mGoogleMap.addMarker(options)
        }
        val cameraPosition = CameraPosition.Builder()
            .target(latLng) // Sets the center of the map to the current location
            .zoom(17f) // Sets the zoom
            .build() // Creates a CameraPosition from the builder
        mGoogleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))

        // If the fragment has no activity, the let yields null and the label is given null text.
        binding.tvLocationAddress.text = activity?.let {
            LocationUtils.getCompleteAddressString(
                it,
                latLng.latitude,
                latLng.longitude
            )
        }
    }

    /**
     * The icon is chosen from the state before the toggle. For example, traffic on shows
     * ic_traffic_off and then turns traffic off, so the icon matches the new state.
     */
    private fun setGoogleMapTraffic() {
        if (mGoogleMap.isTrafficEnabled) {
            binding.ivTraffic.setImageDrawable(
                activity?.let {
                    AppCompatResources.getDrawable(it, R.drawable.ic_traffic_off)
                }
            )
        } else {
            binding.ivTraffic.setImageDrawable(
                activity?.let {
                    AppCompatResources.getDrawable(it, R.drawable.ic_traffic_on)
                }
            )
        }
        mGoogleMap.isTrafficEnabled = !mGoogleMap.isTrafficEnabled
    }

    /**
     * Cycles normal → satellite → terrain → hybrid → normal on each tap. Any other map type has no
     * branch and stays unchanged.
     */
    private fun setGoogleMapType() {
        when (mGoogleMap.mapType) {
            GoogleMap.MAP_TYPE_NORMAL -> {
                mGoogleMap.mapType = GoogleMap.MAP_TYPE_SATELLITE
            }
            GoogleMap.MAP_TYPE_SATELLITE -> {
                mGoogleMap.mapType = GoogleMap.MAP_TYPE_TERRAIN
            }
            GoogleMap.MAP_TYPE_TERRAIN -> {
                mGoogleMap.mapType = GoogleMap.MAP_TYPE_HYBRID
            }
            GoogleMap.MAP_TYPE_HYBRID -> {
                mGoogleMap.mapType = GoogleMap.MAP_TYPE_NORMAL
            }
        }
    }

    private fun getLocationPermission() {
        permissionList = ArrayList()
        // With no activity, let yields null, which is not PERMISSION_GRANTED, so the permission
        // counts as missing. The request below is then skipped by activity?.let.
        if (activity?.let {
                ActivityCompat.checkSelfPermission(
                    it,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            } != PackageManager.PERMISSION_GRANTED) {
            permissionList!!.add(Manifest.permission.ACCESS_FINE_LOCATION)
        }
        if (activity?.let {
                ActivityCompat.checkSelfPermission(
                    it,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
            } != PackageManager.PERMISSION_GRANTED) {
            permissionList!!.add(Manifest.permission.ACCESS_COARSE_LOCATION)
        }
        // Both missing permissions are asked for together in one system dialog under code 83.
        if (permissionList != null && permissionList!!.size > 0) {
            activity?.let {
                ActivityCompat.requestPermissions(
                    it,
                    permissionList!!.toTypedArray(),
                    REQUEST_LOCATION_PERMISSION
                )
            }
        } else if (activity?.let {
                ActivityCompat.checkSelfPermission(
                    it,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            } == PackageManager.PERMISSION_GRANTED &&
            ActivityCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            getCurrentLocation()
        } else {
            AlertDialog.Builder(activity)
                .setMessage("")
                .setCancelable(false)
                .setPositiveButton("Ok") { dialog: DialogInterface, which: Int ->
                    dialog.dismiss()
                }
                .create()
                .show()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Code 83 comes from getLocationPermission. Code 1010 has its own branch below.
        if (requestCode == REQUEST_LOCATION_PERMISSION) {
            if (grantResults.isNotEmpty()) {
                var allIsPermissionGranted = true
                // Set when a permission was denied but can still be asked for again
                var canAskAgain = false
                // Scans the results in order. The first denial that still allows a rationale sets
                // canAskAgain and stops the scan. For example, fine denied with rationale and
                // coarse granted gives showAlert, and no location fetch.
                for (i in grantResults.indices) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED &&
                        ActivityCompat.shouldShowRequestPermissionRationale(
                            requireActivity(),
                            permissions[i]
                        )
                    ) {
                        allIsPermissionGranted = false
                        canAskAgain = true
                        break
                    }
                    // A denial with no rationale is treated as permanent. It clears
                    // allIsPermissionGranted but lets the scan continue.
                    if ((grantResults[i] != PackageManager.PERMISSION_GRANTED &&
                                !ActivityCompat.shouldShowRequestPermissionRationale(
                                    requireActivity(),
                                    permissions[i]
                                ))
                    ) allIsPermissionGranted = false
                }
                // Only when no entry was denied. In that case canAskAgain is false and the loop
                // below finds no denials, so no dialog appears.
                if (allIsPermissionGranted) getCurrentLocation()
                if (canAskAgain) {
                    showAlert()
                } else {
                    // Shows one dialog for each permanently denied entry. For example, fine and
                    // coarse both denied permanently stacks two identical dialogs.
                    for (i in grantResults.indices) {
                        if (grantResults[i] != PackageManager.PERMISSION_GRANTED &&
                            !ActivityCompat.shouldShowRequestPermissionRationale(
                                requireActivity(),
                                permissions[i]
                            )
                        ) {
                            AlertDialog.Builder(activity)
                                .setMessage(ErrorMessage.getNeveraskagainforCamera())
                                .setCancelable(false)
                                .setPositiveButton("Ok")
                                { dialog: DialogInterface, which: Int ->
                                    dialog.dismiss()
                                }
                                .create()
                                .show()
                        }
                    }
                }
            }
        } else if (requestCode == REQUEST_FINE_LOCATION_PERMISSIONS_REQUEST_CODE) {

            // An empty result array means the request was interrupted, so neither a grant nor a
            // denial is acted on.
            if (grantResults.isEmpty()) {
                Log.d(TAG, "User interaction was cancelled.")
            } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) { // permission granted

            } else { // permission deny
                Snackbar.make(
                    binding.root,
                    "Allow permission",
                    Snackbar.LENGTH_LONG

                ).setAction("Open Setting") {
                    // Builds an intent for this package's app-details settings page, where the
                    // user can grant the permission by hand. The new-task flag starts it as its
                    // own task.
                    val intent = Intent()
                    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    val uri = Uri.fromParts(
                        "package",
                        "com.dorrolia.map",
                        null
                    )
                    intent.data = uri
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                }.show()
            }
        }
    }

    /**
     * "Give Permission" calls getLocationPermission again, which rebuilds the missing list and
     * asks the system once more. "No" only closes the dialog.
     */
    private fun showAlert() {
        AlertDialog.Builder(activity)
            .setMessage(ErrorMessage.getRequiredAttachmentPermissionMessage())
            .setCancelable(false)
            .setPositiveButton("Give Permission")
            { dialog: DialogInterface, which: Int ->
                getLocationPermission()
            }
            .setNegativeButton(
                "No"
            ) { dialog: DialogInterface, which: Int ->
                dialog.dismiss()
            }
            .create()
            .show()
    }

    override fun onStop() {
        super.onStop()
        cancellationTokenSource.cancel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A listener still waiting for its first fix is released with the map it was for
        mLocationManager?.removeUpdates(mLocationListener)
    }

    // Location
    @SuppressLint("MissingPermission")
    private fun getCurrentLocation() {
        // Tries the network provider first and GPS only when no network fix was obtained. It uses
        // the cached last known fix rather than waiting for a new one.
        var currentLocation: Location? = null
        val isGPSEnabled: Boolean = mLocationManager?.isProviderEnabled(
            LocationManager.GPS_PROVIDER
        ) ?: false
        val isNetworkEnabled: Boolean = mLocationManager?.isProviderEnabled(
            LocationManager.NETWORK_PROVIDER
        ) ?: false
        // With both providers off, no fix is read and currentLocation stays null, so the pin is
        // not moved.
        if (!isGPSEnabled && !isNetworkEnabled) showSettingsAlert() else {
            // First get location from Network Provider
            if (isNetworkEnabled) {
                if (ActivityCompat.checkSelfPermission(
                        requireContext(),
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                        requireContext(),
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    // With neither permission granted, this returns before the GPS fallback as
                    // well, so nothing is registered or read.
                    return
                }
                // Registers mLocationListener before reading the cached fix. The listener removes
                // itself after its first update, or in onDestroyView.
                mLocationManager?.requestLocationUpdates(
                    LocationManager.NETWORK_PROVIDER,
                    LOCATION_UPDATE_MIN_TIME,
                    LOCATION_UPDATE_MIN_DISTANCE,
                    mLocationListener
                )
                // May be null when the provider has no cached fix, which sends control to the GPS
                // fallback below.
                currentLocation = mLocationManager?.getLastKnownLocation(
                    LocationManager.NETWORK_PROVIDER
                )
            }
            if (currentLocation == null) {
                // GPS needs fine location; without it there is no fix to read
                if (isGPSEnabled && ActivityCompat.checkSelfPermission(
                        requireContext(), Manifest.permission.ACCESS_FINE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    mLocationManager?.requestLocationUpdates(
                        LocationManager.GPS_PROVIDER,
                        LOCATION_UPDATE_MIN_TIME,
                        LOCATION_UPDATE_MIN_DISTANCE,
                        mLocationListener
                    )
                    currentLocation = mLocationManager?.getLastKnownLocation(
                        LocationManager.GPS_PROVIDER
                    )
                }
            }
        }
        // Only a non-null fix updates latLng and the pin. Otherwise the map keeps its current
        // position.
        if (currentLocation != null) {
            Log.d(
                "",
                String.format(
                    "getCurrentLocation(%f, %f)",
                    currentLocation.latitude, currentLocation.longitude
                )
            )
            latLng = LatLng(currentLocation.latitude, currentLocation.longitude)
            setCurrentLocationPin()
        }
    }

    /**
     * Logs the first update it receives and then unregisters itself. It does not write latLng, so
     * a fresh fix arriving later does not move the pin.
     */
    private val mLocationListener: LocationListener = object : LocationListener {
        override fun onLocationChanged(location: Location) {
            Log.d("", String.format("%f, %f", location.latitude, location.longitude))
            mLocationManager?.removeUpdates(this)
        }

        override fun onProviderDisabled(s: String) {
        }

        override fun onProviderEnabled(s: String) {
        }

        override fun onStatusChanged(s: String?, i: Int, bundle: Bundle?) {}
    }

    /**
     * Shown by getCurrentLocation when both providers are disabled. "Settings" opens the system
     * location settings, and "Cancel" closes the dialog.
     */
    fun showSettingsAlert() {
        val alertDialog = AlertDialog.Builder(requireActivity())
        alertDialog.setTitle("Use Location?")
        alertDialog.setMessage("This app works best with GPS enabled. Please enable GPS")
        alertDialog.setPositiveButton("Settings") { dialog, which ->
            val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            requireActivity().startActivity(intent)
        }
        alertDialog.setNegativeButton("Cancel") { dialog, which -> dialog.cancel() }
        alertDialog.show()
    }
}

/*
 * Shows a Google map, centres it on the device's current location once location permissions are
 * held, and shares the coordinates of the map's camera centre. onCreateView inflates the layout
 * and asks for the map; onMapReady then picks the map type from the "from" argument, wires the
 * buttons and calls getLocationPermission. That call either requests the missing permissions,
 * whose answer arrives in onRequestPermissionsResult, or goes to setCurrentLocation.
 * setCurrentLocation checks the network and GPSTracker before requestCurrentLocation asks the
 * fused client for one high-accuracy fix, which setCurrentLocationPin shows with the camera, a
 * marker and an address. onStop cancels a fix that is still pending.
 */
package com.dorrolia.map.ui.main.view.fragment

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import com.dorrolia.map.R
import com.dorrolia.map.databinding.FragmentAltitudeBinding
import com.dorrolia.map.ui.main.view.activity.MainActivity
import com.dorrolia.map.utils.AppUtils
import com.dorrolia.map.utils.ErrorMessage
import com.dorrolia.map.utils.GPSTracker
import com.dorrolia.map.utils.LocationUtils
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar

class ShareLocationFragment : Fragment(), OnMapReadyCallback {

    /**
     * Assigned in onCreateView; any use before that throws because the property is lateinit.
     */
    private lateinit var binding: FragmentAltitudeBinding
    /**
     * Assigned only in onMapReady. The buttons and the location flow that read it are all started
     * from there, so it is set before they use it.
     */
    private lateinit var mGoogleMap: GoogleMap
    private var mapFragment: SupportMapFragment? = null

    /**
     * Request code for the combined fine and coarse request made through the activity in
     * getLocationPermission.
     */
    private val REQUEST_LOCATION_PERMISSION = 83
    /**
     * Request code for the fine-only request made through the fragment in requestCurrentLocation;
     * onRequestPermissionsResult branches on these two values.
     */
    private val REQUEST_FINE_LOCATION_PERMISSIONS_REQUEST_CODE = 1010

    /**
     * Rebuilt on each getLocationPermission call and holds only the permissions that are not yet
     * granted.
     */
    private var permissionList: ArrayList<String>? = null
    private var gpsTracker: GPSTracker? = null
    private var showSettingsAlert: Boolean = false
    /**
     * Set from a successful fix just before setCurrentLocationPin reads it.
     */
    private lateinit var latLng: LatLng
    /**
     * Holds the text "null" when no "from" argument is present, because toString on a null String?
     * returns that text.
     */
    private var isFrom: String = ""

    /**
     * Centre of the camera, updated on every camera change. Both values stay 0.0 until the camera
     * first moves, and sharing sends these rather than the device fix.
     */
    private var latitudeFromMap: Double = 0.0
    private var longitudeFromMap: Double = 0.0

    /**
     * Lazy so that requireActivity() runs on first use, when the fragment is attached, not at
     * construction.
     */
    private val fusedLocationClient: FusedLocationProviderClient by lazy {
        LocationServices.getFusedLocationProviderClient(
            requireActivity()
        )
    }
    /**
     * A var so that onStop can swap in a fresh source after cancelling the old one.
     */
    private var cancellationTokenSource = CancellationTokenSource()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAltitudeBinding.inflate(inflater, container, false)

        // The map is a child fragment inside the inflated layout; getMapAsync calls onMapReady
        // later on the main thread.
        mapFragment =
            childFragmentManager.findFragmentById(R.id.mapFragment) as SupportMapFragment?
        mapFragment?.getMapAsync(this)

        binding.ivLocationShare.visibility = View.VISIBLE

        // The value is compared with MainActivity.MAP_MY_LOCATION to choose the map type and
        // whether a marker is added.
        isFrom = arguments?.getString("from").toString()

        return binding.root
    }

    override fun onMapReady(googleMap: GoogleMap) {
        mGoogleMap = googleMap

        if (isFrom == MainActivity.MAP_MY_LOCATION) {
            mGoogleMap.mapType = GoogleMap.MAP_TYPE_NORMAL
        } else {
            mGoogleMap.mapType = GoogleMap.MAP_TYPE_SATELLITE
        }

        // Records each new camera target, so the share button sends the centre of whatever the
        // user has panned to.
        googleMap.setOnCameraChangeListener { cameraPosition ->
            latitudeFromMap = cameraPosition.target.latitude
            longitudeFromMap = cameraPosition.target.longitude
        }

        binding.cvCurrentLocation.setOnClickListener {
            getLocationPermission()
        }

        binding.ivMapType.setOnClickListener {
            setGoogleMapType()
        }

        binding.ivTraffic.setOnClickListener {
            setGoogleMapTraffic()
        }

        binding.ivLocationShare.setOnClickListener {
            // Skipped when the fragment is detached; otherwise passes the camera centre as
            // strings.
            activity?.let { AppUtils.shareLocation(it, latitudeFromMap.toString(), longitudeFromMap.toString()) }
        }

        // Starts the location flow as soon as the map exists, without waiting for a tap.
        getLocationPermission()
    }

    private fun setCurrentLocationPin() {
        val markerOptions = MarkerOptions().position(latLng).title("I am here!")

        // Jumps to zoom 5 first; the later animation to zoom 17 replaces this one, because a new
        // camera animation cancels the one in progress.
        mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 5f))
        if (isFrom == MainActivity.MAP_MY_LOCATION) {
            mGoogleMap.addMarker(markerOptions)
        }

        // zoom and focus on marker position
        val cameraPosition = CameraPosition.Builder().target(latLng).zoom(17f).build()

        val update = CameraUpdateFactory.newCameraPosition(cameraPosition)
        mGoogleMap.animateCamera(update)

        // The text becomes null and shows empty when the fragment is detached.
        binding.tvLocationAddress.text = activity?.let {
            LocationUtils.getCompleteAddressString(it, latLng.latitude, latLng.longitude)
        }
    }

    private fun setGoogleMapTraffic() {
        // The icon shows the new state. If traffic is on, the icon changes to ic_traffic_off and
        // traffic is switched off; if it is off, the reverse happens.
        val trafficEnabled = mGoogleMap.isTrafficEnabled

        if (trafficEnabled) {
            binding.ivTraffic.setImageDrawable(activity?.let {
                AppCompatResources.getDrawable(
                    it, R.drawable.ic_traffic_off
                )
            })
        } else {
            binding.ivTraffic.setImageDrawable(activity?.let {
                AppCompatResources.getDrawable(
                    it, R.drawable.ic_traffic_on
                )
            })
        }

        mGoogleMap.isTrafficEnabled = !trafficEnabled
    }

    private fun setGoogleMapType() {
        // Cycles normal → satellite → terrain → hybrid → normal. Any other type, such as none, is
        // left unchanged because the when has no else branch.
        when (mGoogleMap.mapType) {
            GoogleMap.MAP_TYPE_NORMAL -> mGoogleMap.mapType =
                GoogleMap.MAP_TYPE_SATELLITE
            GoogleMap.MAP_TYPE_SATELLITE -> mGoogleMap.mapType =
                GoogleMap.MAP_TYPE_TERRAIN
            GoogleMap.MAP_TYPE_TERRAIN -> mGoogleMap.mapType = GoogleMap.MAP_TYPE_HYBRID
            GoogleMap.MAP_TYPE_HYBRID -> mGoogleMap.mapType =
                GoogleMap.MAP_TYPE_NORMAL
        }
    }

    private fun getLocationPermission() {
        // A fresh list on every call, so repeated taps never pile up duplicate entries.
        permissionList = ArrayList()

        // When the fragment is detached, activity?.let yields null; null is not equal to
        // PERMISSION_GRANTED, so the permission is added.
        if (activity?.let {
                ActivityCompat.checkSelfPermission(
                    it, Manifest.permission.ACCESS_FINE_LOCATION
                )
            } != PackageManager.PERMISSION_GRANTED) {
            permissionList!!.add(Manifest.permission.ACCESS_FINE_LOCATION)
        }

        if (activity?.let {
                ActivityCompat.checkSelfPermission(
                    it, Manifest.permission.ACCESS_COARSE_LOCATION
                )
            } != PackageManager.PERMISSION_GRANTED) {
            permissionList!!.add(Manifest.permission.ACCESS_COARSE_LOCATION)
        }

        // Requests only what is missing. For example, with coarse granted and fine denied, only
        // ACCESS_FINE_LOCATION is asked for under code 83.
        if (permissionList!!.size > 0) {
            val reqPermission = permissionList!!.toTypedArray()
            activity?.let {
                ActivityCompat.requestPermissions(
                    it, reqPermission, REQUEST_LOCATION_PERMISSION
                )
            }
        } else {
            // Both permissions are checked again before the location flow starts.
            if (activity?.let {
                    ActivityCompat.checkSelfPermission(
                        it, Manifest.permission.ACCESS_FINE_LOCATION
                    )
                } == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                    requireActivity(), Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                setCurrentLocation()
            } else {
                val alertDialog: AlertDialog =
                    AlertDialog.Builder(activity).setMessage("")
                        .setCancelable(false).setPositiveButton("Ok") { dialog, _ ->
                            dialog.dismiss()
                        }.create()
                alertDialog.show()
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // The flags below decide between three outcomes: fetch the location, explain the need and
        // ask again, or report permanent denials.
        if (requestCode == REQUEST_LOCATION_PERMISSION) {
            // isAllPermissionGranted stays true only if every permission was granted.
            // isRationaleNeeded is set when a denial can still be explained to the user.
            var isAllPermissionGranted = true
            var isRationaleNeeded = false

            if (grantResults.isNotEmpty()) {
                for (i in grantResults.indices) {
                    // a denial that may still be explained to the user stops the check
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED && ActivityCompat.shouldShowRequestPermissionRationale(
                            requireActivity(), permissions[i]
                        )
                    ) {
                        isAllPermissionGranted = false
                        isRationaleNeeded = true
                        break
                    }
                    // A denial with no rationale to show only clears the granted flag. The loop
                    // then continues, so a later rationale-eligible denial can still set
                    // isRationaleNeeded.
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED && !ActivityCompat.shouldShowRequestPermissionRationale(
                            requireActivity(), permissions[i]
                        )
                    ) {
                        isAllPermissionGranted = false
                    }
                }

                // Runs only when every returned result is a grant. An empty result array skips
                // this whole block.
                if (isAllPermissionGranted) {
                    setCurrentLocation()
                }

                if (isRationaleNeeded) {
                    showAlert()
                } else {
                    // Shows one dialog per permanently denied permission, so a denied fine and a
                    // denied coarse permission produce two stacked dialogs.
                    for (i in grantResults.indices) {
                        val alertDialog: AlertDialog
                        if (grantResults[i] != PackageManager.PERMISSION_GRANTED && !ActivityCompat.shouldShowRequestPermissionRationale(
                                requireActivity(), permissions[i]
                            )
                        ) {
                            alertDialog = AlertDialog.Builder(activity)
                                .setMessage(ErrorMessage.getNeveraskagainforCamera())
                                .setCancelable(false).setPositiveButton("Ok") { dialog, _ ->
                                    dialog.dismiss()
                                }.create()
                            alertDialog.show()
                        }
                    }
                }
            }
        } else if (requestCode == REQUEST_FINE_LOCATION_PERMISSIONS_REQUEST_CODE) {
            // An empty result means the request was interrupted before the user answered.
            if (grantResults.isEmpty()) {
                Log.d(MapFragment.TAG, "User interaction was cancelled.")
            } else if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Snackbar.make(
                    binding.root, "Allow permission", BaseTransientBottomBar.LENGTH_LONG
                ).setAction("Open Setting") {
                    // Opens this app's details page in system settings, using a hard-coded package
                    // name, so the user can grant the permission there.
                    Intent().also { intent ->
                        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        intent.data = Uri.fromParts("package", "com.dorrolia.map", null)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(intent)
                    }
                }.show()
            }
        }
    }

    /**
     * "Give Permission" runs getLocationPermission again, so the request repeats until it is
     * granted or the user picks "No".
     */
    private fun showAlert() {
        val alertDialog: AlertDialog =
            AlertDialog.Builder(activity).setMessage(ErrorMessage.getRequiredAttachmentPermissionMessage())
                .setCancelable(false).setPositiveButton("Give Permission") { _, _ ->
                    getLocationPermission()
                }.setNegativeButton("No") { dialog, _ ->
                    dialog.dismiss()
                }.create()
        alertDialog.show()
    }

    /**
     * A device that lacks one of these network types counts that type as not connected. The cast
     * throws when the fragment is detached; setCurrentLocation catches the exception.
     */
    private fun isNetworkAvailable(): Boolean {
        val connectivityManager =
            activity?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
        val mobileNetworkInfo =
            connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
        // A device without one of these network types counts that one as not connected.
        return networkInfo?.isConnected == true || mobileNetworkInfo?.isConnected == true
    }

    /**
     * Order matters: network first, then GPSTracker's canGetLocation, and only then the fused
     * location request.
     */
    private fun setCurrentLocation() {
        try {
            if (isNetworkAvailable()) { // check for network
                gpsTracker = GPSTracker(activity)

                // check if GPS enabled
                if (gpsTracker!!.canGetLocation()) {
                    requestCurrentLocation()
                } else {
                    // can't get location GPS or Network is not enabled. Ask user to enable GPS
                    // at Setting.
                    requireActivity().runOnUiThread {
                        gpsTracker!!.showSettingsAlert()
                        showSettingsAlert = true
                    }
                }
            } else {
                // With no network, both a dialog and a toast show the same message.
                requireActivity().runOnUiThread {
                    val alertDialogBuilder = AlertDialog.Builder(activity)
                    alertDialogBuilder.run {
                        setTitle("No Internet")
                        setMessage(ErrorMessage.getNetworkError())
                        setNegativeButton("Cancel") { dialog, _ ->
                            dialog.cancel()
                        }
                        show()
                    }
                    Toast.makeText(
                        requireActivity(), ErrorMessage.getNetworkError(), Toast.LENGTH_SHORT
                    ).show()
                }
            }
        } catch (exception: java.lang.Exception) {
            Log.e("", "" + exception)
        }
    }

    override fun onStop() {
        super.onStop()
        // Cancels a pending getCurrentLocation when the fragment is no longer visible, so no fix
        // arrives afterward; a fresh source serves the requests made after it starts again.
        cancellationTokenSource.cancel()
        cancellationTokenSource = CancellationTokenSource()
    }

    private fun requestCurrentLocation() {
        Log.d(MapFragment.TAG, "requestCurrentLocation()")
        // Only the fine permission is checked here. If it is missing and no rationale is due, it
        // is requested alone under code 1010; if a rationale is due, nothing happens.
        if (ActivityCompat.checkSelfPermission(
                requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // A one-shot request tied to the current token, so onStop can cancel it. The
            // completion listener runs on the main thread, where the UI updates that follow must
            // happen.
            fusedLocationClient.getCurrentLocation(
                Priority.PRIORITY_HIGH_ACCURACY, cancellationTokenSource.token
            ).addOnCompleteListener { task ->
                // A successful task carries no location when no fix could be had
                if (task.isSuccessful && task.result != null) {
                    // Handle location object
                    val location: Location = task.result
                    // Stores the fix before setCurrentLocationPin, which reads latLng.
                    latLng = LatLng(location.latitude, location.longitude)
                    setCurrentLocationPin()
                } else {
                    Log.d(TAG, "Location (failure): ${task.exception}")
                }
            }
        } else if (!shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
            requestPermissions(
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                REQUEST_FINE_LOCATION_PERMISSIONS_REQUEST_CODE
            )
        }
    }

    companion object {
        val TAG: String = ShareLocationFragment::class.java.simpleName

        /**
         * Sets no arguments; without them, isFrom reads "null".
         */
        fun newInstance() = ShareLocationFragment()
    }
}

/*
 * Shows current weather for the device's position. onViewCreated starts a permission check; once
 * both location permissions are held, setCurrentLocation checks the network and GPSTracker. Then
 * requestCurrentLocation asks the fused location client for a single fix. The fix goes into
 * latLng, and initViewModel observes WeatherViewModel's result, hiding the progress bar and
 * filling the views through bindData. Two request codes keep the combined fine and coarse request
 * apart from the fine-only one, and cancellationTokenSource is shared by requestCurrentLocation
 * and onStop.
 */
package com.dorrolia.map.ui.main.view.fragment

import android.annotation.SuppressLint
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

import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.bumptech.glide.Glide
import com.dorrolia.map.data.api.Status
import com.dorrolia.map.data.model.ResWeatherInfo
import com.dorrolia.map.databinding.FragmentWeatherBinding
import com.dorrolia.map.ui.base.ViewModelFactory
import com.dorrolia.map.ui.main.viewmodel.WeatherViewModel
import com.dorrolia.map.utils.ErrorMessage
import com.dorrolia.map.utils.GPSTracker
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Task
import com.google.android.material.snackbar.Snackbar

import java.text.SimpleDateFormat
import java.util.Date
import com.dorrolia.map.utils.origin

class WeatherFragment : Fragment() {


    /**
     * Null until setCurrentLocation finds a network, and replaced with a new tracker on every such
     * call.
     */
    var gpsTracker: GPSTracker? = null
    /**
     * Request code for the combined fine and coarse request from getLocationPermission;
     * onRequestPermissionsResult branches on it.
     */
    private val REQUEST_LOCATION_PERMISSION = 83
    /**
     * Set to true once the tracker's settings alert has been shown.
     */
    var showSettingsAlert = false
    /**
     * Rebuilt on every getLocationPermission call to hold only the permissions not yet granted.
     */
    var permissionList: ArrayList<String>? = null

    /**
     * Request code for the fine-only request from requestCurrentLocation; its denial leads to the
     * settings Snackbar.
     */
    private val REQUEST_FINE_LOCATION_PERMISSIONS_REQUEST_CODE = 1010

    /**
     * Assigned only from a successful, non-null location right before initViewModel reads it;
     * reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var latLng: LatLng

    private var fusedLocationProviderClient: FusedLocationProviderClient? = null

    private lateinit var viewModel: WeatherViewModel

    private lateinit var binding: FragmentWeatherBinding

    /**
     * Created on first use in requestCurrentLocation; requireActivity throws if the fragment is
     * detached at that moment.
     */
    private val fusedLocationClient: FusedLocationProviderClient by lazy {
        LocationServices.getFusedLocationProviderClient(requireActivity())
    }

    /**
     * A var because onStop swaps in a fresh source after cancelling the old one.
     */
    private var cancellationTokenSource = CancellationTokenSource()



    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentWeatherBinding.inflate(inflater, container, false)
        return binding.root
    }


    @SuppressLint("SetTextI18n")
    private fun bindData(resWeatherInfo: ResWeatherInfo) {
        binding.textViewAddress.text = resWeatherInfo.name
        binding.textViewUpdatedTime.text = getDateTime(resWeatherInfo.dt, "dd MMM yyyy, hh:mm a")
        binding.textViewStatus.text = resWeatherInfo.weather[0].description
        binding.textviewMaxTemperature.text =
            "Max: " + kelvinToCelsius(resWeatherInfo.main.tempMax) + "℃"
        binding.textviewMinimumTemperature.text =
            "Min: " + kelvinToCelsius(resWeatherInfo.main.tempMin) + "℃"
        binding.textViewFeelsLike.text = "${kelvinToCelsius(resWeatherInfo.main.feelsLike)}℃"
        binding.textViewTemperature.text = "${kelvinToCelsius(resWeatherInfo.main.temp)}℃"

        binding.textViewSunrise.text = getDateTime(resWeatherInfo.sys.sunrise, "hh:mm a")
        binding.textViewSunset.text = getDateTime(resWeatherInfo.sys.sunset, "hh:mm a")
        binding.textViewWind.text = "${resWeatherInfo.wind.speed} km/h"
        binding.textViewPressure.text = "${resWeatherInfo.main.pressure}"
        binding.textViewHumidity.text = "${resWeatherInfo.main.humidity}%"
        // context is null once the fragment is detached, and then the icon load is skipped while
        // the text views still update.
        context?.let {
            // The image path is built from the value origin returns, followed by /img/w/, the
            // first weather entry's icon code and .png.
            Glide.with(it)
                .load(origin("http://openweathermap.org") + "/img/w/" + resWeatherInfo.weather[0].icon + ".png")
                .into(binding.imageViewWeather)
        }

    }

    /**
     * Multiplies seconds by 1000 because Date takes milliseconds: 90 seconds becomes Date(90000).
     * Formatting uses the default locale and time zone. A failure returns the exception's text, so
     * the view shows that text and nothing is thrown.
     */
    private fun getDateTime(timeInSeconds: Long, format: String): String {
        return try {
            val sdf = SimpleDateFormat(format)
            val netDate = Date(timeInSeconds * 1000)
            sdf.format(netDate)
        } catch (e: java.lang.Exception) {
            e.toString()
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fusedLocationProviderClient =
            LocationServices.getFusedLocationProviderClient(requireActivity())

        // The only entry into the location and weather flow; nothing loads unless this path
        // reaches setCurrentLocation.
        getLocationPermission()

    }

    /**
     * Collects the missing location permissions. If any are missing, it requests them together
     * under REQUEST_LOCATION_PERMISSION and leaves the rest to onRequestPermissionsResult. If none
     * are missing, it checks both again before fetching the location.
     */
    private fun getLocationPermission() {
        permissionList = ArrayList<String>()


        // With no activity, the let yields null, which differs from PERMISSION_GRANTED, so the
        // permission counts as missing.
        if (activity?.let {
                ActivityCompat.checkSelfPermission(
                    it, android.Manifest.permission.ACCESS_FINE_LOCATION
                )
            } != PackageManager.PERMISSION_GRANTED) {
            permissionList!!.add(android.Manifest.permission.ACCESS_FINE_LOCATION)
        }
        if (activity?.let {
                ActivityCompat.checkSelfPermission(
                    it, android.Manifest.permission.ACCESS_COARSE_LOCATION
                )
            } != PackageManager.PERMISSION_GRANTED) {
            permissionList!!.add(android.Manifest.permission.ACCESS_COARSE_LOCATION)
        }
        // Always non-null here, because it was assigned at the top of this method.
        if (permissionList != null) {
            if (permissionList!!.size > 0) {
                activity?.let {
                    ActivityCompat.requestPermissions(
                        it,
                        permissionList!!.toTypedArray(),
                        REQUEST_LOCATION_PERMISSION
                    )
                }
            } else {
                if (activity?.let {
                        ActivityCompat.checkSelfPermission(
                            it, android.Manifest.permission.ACCESS_FINE_LOCATION
                        )
                    } == PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(
                        requireActivity(), android.Manifest.permission.ACCESS_COARSE_LOCATION
                    )
                    == PackageManager.PERMISSION_GRANTED
                ) {

                    // Reached when both fine and coarse location are granted.
                    setCurrentLocation()

                } else {

                    val alert = AlertDialog.Builder(activity).setMessage("")
                        .setCancelable(false).setPositiveButton(
                            "Ok"
                        ) { dialog, _ -> dialog.dismiss() }.create()
                    alert.show()
                }
            }
        }
    }

    /**
     * The first loop stops at the first denial that can still be explained. A denial without a
     * rationale only clears allowed. Example: results [GRANTED, DENIED] with no rationale for the
     * second give allowed false and isRationaleNeeded false, so the second loop shows one dialog
     * for index 1.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        var allowed = true
        var isRationaleNeeded = false
        if (requestCode == REQUEST_LOCATION_PERMISSION) {
            if (grantResults.isNotEmpty()) {
                for (i in grantResults.indices) {
                    // A denied permission that can still be explained leads to asking again
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED && ActivityCompat.shouldShowRequestPermissionRationale(
                            requireActivity(),
                            permissions[i]
                        )
                    ) {
                        allowed = false
                        isRationaleNeeded = true
                        // Stopping here keeps later entries unchecked, so the rationale dialog
                        // replaces the per-permission dialogs below.
                        break
                    }
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED && !ActivityCompat.shouldShowRequestPermissionRationale(
                            requireActivity(),
                            permissions[i]
                        )
                    ) {
                        allowed = false
                    }
                }
                // True only when no result was a denial.
                if (allowed) {
                    setCurrentLocation()
                }
                if (isRationaleNeeded) {
                    showAlert()
                } else {
                    // Shows one dialog for each denial that has no rationale, so two such denials
                    // stack two dialogs.
                    for (i in grantResults.indices) {
                        if (grantResults[i] != PackageManager.PERMISSION_GRANTED && !ActivityCompat.shouldShowRequestPermissionRationale(
                                requireActivity(),
                                permissions[i]
                            )
                        ) {
                            val alert = AlertDialog.Builder(activity)
                                .setMessage(
                                    ErrorMessage.getNeveraskagainforCamera()
                                )
                                .setCancelable(false).setPositiveButton("Ok") { dialog, _ -> dialog.dismiss() }
                                .create()
                            alert.show()
                        }
                    }
                }
            }
        } else if (requestCode == REQUEST_FINE_LOCATION_PERMISSIONS_REQUEST_CODE) {

            // An empty result array means the request was interrupted before the user answered.
            if (grantResults.isEmpty()) {

                Log.d(MapFragment.TAG, "User interaction was cancelled.")
            } else if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {

                // The Snackbar action opens the app details settings screen for the package named
                // in Uri.fromParts, where the permission can be granted by hand.
                Snackbar.make(binding.root, "Allow permission", Snackbar.LENGTH_LONG)
                    .setAction("Open Setting") {
                        val intent = Intent()
                        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        val uri = Uri.fromParts(
                            "package",
                            "com.dorrolia.map", null
                        )
                        intent.data = uri
                        // Starts the settings screen in a new task.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(intent)
                    }.show()
            }
        }
    }

    private fun showAlert() {
        // Choosing "Give Permission" reruns getLocationPermission, which requests again whatever
        // is still missing; "No" just closes the dialog.
        val alert = AlertDialog.Builder(activity)
            .setMessage(
                ErrorMessage.getRequiredAttachmentPermissionMessage()
            )
            .setCancelable(false).setPositiveButton("Give Permission") { _, _ ->

                getLocationPermission()
            }.setNegativeButton("No") { dialog, _ -> dialog.dismiss() }
            .create()
        alert.show()
    }

    private fun isNetworkAvailable(): Boolean {
        // With no activity, getSystemService gives null and the cast throws; inside
        // setCurrentLocation that is caught and logged.
        val manager =
            activity?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val mobile = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
        val wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
        // True when either wifi or mobile reports connected; a device without one of these
        // network types counts that one as not connected.
        return wifi?.isConnected == true || mobile?.isConnected == true
    }


    /**
     * Has three outcomes: no network shows a dialog plus a toast; a tracker that cannot locate
     * shows its settings alert; otherwise the location request goes ahead.
     */
    private fun setCurrentLocation() {
        try {

            if (isNetworkAvailable()) {
                gpsTracker = GPSTracker(activity)
                if (gpsTracker!!.canGetLocation()) {

                    requestCurrentLocation()

                } else {
                    // The dialogs are created inside runOnUiThread.
                    requireActivity().runOnUiThread {

                        gpsTracker!!.showSettingsAlert()
                        showSettingsAlert = true
                    }
                }
            } else {
                requireActivity().runOnUiThread {
                    //Creating Dialog
                    AlertDialog.Builder(
                        activity
                    ).apply {
                        //Custom Title and Message
                        setTitle("No Internet")
                        setMessage(ErrorMessage.getNetworkError())
                        setNegativeButton("Cancel") { dialog, _ ->
                            dialog.cancel()
                        }
                    }.show()

                    Toast.makeText(
                        activity,
                        ErrorMessage.getNetworkError(),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        } catch (e: Exception) {
            // Any exception in this flow is logged with an empty tag, and no weather is loaded.
            Log.e("", "" + e)
        }
    }

    override fun onStop() {
        super.onStop()
        // Cancelling ends any pending getCurrentLocation call once the fragment stops; a fresh
        // source serves the requests made after it starts again.
        cancellationTokenSource.cancel()
        cancellationTokenSource = CancellationTokenSource()
    }



    /**
     * With fine location granted, it asks for one high-accuracy fix. Without it, it requests fine
     * location under its own request code, unless a rationale should be shown. In that case this
     * method does nothing further.
     */
    private fun requestCurrentLocation() {
        Log.d(MapFragment.TAG, "requestCurrentLocation()")
        if (ActivityCompat.checkSelfPermission(
                requireActivity(),
                android.Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {


            // The token ties this request to onStop; a cancelled task completes unsuccessfully and
            // reaches the failure log below.
            val currentLocationTask: Task<Location> = fusedLocationClient.getCurrentLocation(
                LocationRequest.PRIORITY_HIGH_ACCURACY,
                cancellationTokenSource.token
            )

            currentLocationTask.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    // A successful task can still carry a null location, for example when no fix
                    // could be obtained. Then there is nothing to show.
                    val result: Location = task.result ?: return@addOnCompleteListener
                    latLng = LatLng(result.latitude, result.longitude)
                    // Each successful fix triggers a new weather request.
                    initViewModel()
                } else {
                    Log.d(MapFragment.TAG, "Location (failure): ${task.exception}")
                }


            }
        } else {

            // Uses the fragment's own rationale check and request, not the activity's.
            val shouldProvideRationale = shouldShowRequestPermissionRationale(
                android.Manifest.permission.ACCESS_FINE_LOCATION
            )

            if (!shouldProvideRationale) {
                requestPermissions(
                    arrayOf(android.Manifest.permission.ACCESS_FINE_LOCATION),
                    REQUEST_FINE_LOCATION_PERMISSIONS_REQUEST_CODE
                )
            }
        }
    }

    /**
     * Shows the progress bar until the observed status is SUCCESS or ERROR; other statuses leave
     * it visible. The provider uses the fragment's viewModelStore, so repeated calls get the same
     * WeatherViewModel. The observer follows viewLifecycleOwner and stops when the view is
     * destroyed.
     */
    private fun initViewModel() {
        binding.progressBar.visibility = View.VISIBLE
        viewModel = ViewModelProvider(viewModelStore, ViewModelFactory()).get(
            WeatherViewModel::class.java
        )

        viewModel.getWeatherInfo(latLng.latitude, latLng.longitude)
            .observe(viewLifecycleOwner) { resource ->
                when (resource.status) {
                    Status.SUCCESS -> {
                        binding.progressBar.visibility = View.GONE
                        // On success with null data, the progress bar is hidden and the views keep
                        // their previous text.
                        resource.data?.let { details ->
                            bindData(details)
                        }
                    }
                    Status.ERROR -> {
                        binding.progressBar.visibility = View.GONE
                    }
                    else -> {
                    }
                }
            }
    }


    /**
     * Subtracts 273.15, and toInt truncates toward zero: 300.0 gives 26.85 and shows 26, while
     * 272.65 gives -0.5 and shows 0.
     */
    fun kelvinToCelsius(kelvin: Double): Int {
        return (kelvin - 273.15).toInt()
    }


}

/*
 * Runs the weather screen, the altitude screen, the admin form that adds a live camera and the
 * Retrofit LiveData adapter under Robolectric, with WebStandIn answering the web calls. Each test
 * first sets location permission, a device fix or stored cameras through MainScreen and LiveCams.
 * It then drives the screen and polls with waitFor until the asynchronous results reach the views.
 * WebStandIn can be switched unavailable to make web calls fail, and altitude expectations come
 * from its elevation function rather than fixed numbers. tearDown switches the service back on and
 * empties LiveCams after every test, so neither carries over to the next.
 */
package com.dorrolia.map.ui

import android.app.AlertDialog
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.Observer
import com.dorrolia.map.LiveCams
import com.dorrolia.map.MainScreen
import com.dorrolia.map.R
import com.dorrolia.map.data.api.Resource
import com.dorrolia.map.data.api.RetrofitClient
import com.dorrolia.map.data.api.Status
import com.dorrolia.map.data.model.AltitudeModel
import com.dorrolia.map.stubs.WebStandIn
import com.dorrolia.map.ui.main.view.fragment.AddDataToFireBaseFragment
import com.dorrolia.map.utils.ErrorMessage
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.firestore.FirebaseFirestore
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class WebServicesTest {
    /**
     * The Beaches category's camera collection, as read by LiveCams.list in the checks below.
     */
    private val beaches = "/live_cam/Beaches/all_cams"

    @After
    fun tearDown() {
        // Runs after each test, even a failed one, so a test that ends with the service switched
        // off cannot make the next one fail.
        WebStandIn.setUnavailable(false)
        LiveCams.clear()
    }

    /** The admin form for a new camera, reached through its hidden drawer destination. */
    private fun addCameraForm() = MainScreen().apply {
        navController.navigate(R.id.nav_add_data_to_firebase)
        // Lets the navigation finish, so currentFragment() already returns the form when the
        // caller reads it.
        idle()
    }

    /**
     * The expected on-screen text has two decimals, so an elevation of 20.6789 gives "20.68".
     * String.format takes its decimal mark from the JVM's default locale.
     */
    private fun altitude(latitude: Double, longitude: Double) =
        String.format("%.2f", WebStandIn.elevation(latitude, longitude))

    @Test
    fun weatherShowsThePlaceAndItsConditionsInCelsius() {
        // The fix is set before the screen is built. The next test shows that a fix set later is
        // read only when the screen is shown again.
        MainScreen.grantLocation()
        MainScreen.deviceAt(41.9028, 12.4964)
        val screen = MainScreen()
        screen.tap(R.id.cvWeather)
        val view = screen.currentFragment().requireView()
        fun text(id: Int) = view.findViewById<TextView>(id).text.toString()
        // The address serves as the sign that the weather answer has been applied, and the other
        // fields are then read once without waiting.
        screen.waitFor { text(R.id.textViewAddress) == "Rome" }

        assertEquals("scattered clouds", text(R.id.textViewStatus))
        assertEquals("11℃", text(R.id.textViewTemperature))
        assertEquals("9℃", text(R.id.textViewFeelsLike))
        assertEquals("Min: 9℃", text(R.id.textviewMinimumTemperature))
        assertEquals("Max: 13℃", text(R.id.textviewMaxTemperature))
        assertEquals("6.2 km/h", text(R.id.textViewWind))
        assertEquals("1009", text(R.id.textViewPressure))
        assertEquals("52%", text(R.id.textViewHumidity))
        // Only the 12-hour shape, such as 06:42 AM, is checked, not the time itself.
        assertTrue(text(R.id.textViewSunrise).matches(Regex("\\d\\d:\\d\\d [AP]M")))
        assertTrue(text(R.id.textViewSunset).matches(Regex("\\d\\d:\\d\\d [AP]M")))
        screen.waitFor { view.findViewById<ImageView>(R.id.imageViewWeather).drawable != null }
    }

    @Test
    fun weatherWithoutAFixShowsNothing_andLoadsWhenTheScreenIsShownAgain() {
        MainScreen.grantLocation()
        // Permission is granted but no provider has a last-known fix, so the address stays empty.
        MainScreen.locationWithoutAFix()
        val screen = MainScreen()
        screen.tap(R.id.cvWeather)
        fun address() = screen.currentFragment().requireView().findViewById<TextView>(R.id.textViewAddress).text.toString()
        assertEquals("", address())

        MainScreen.deviceAt(41.9028, 12.4964)
        // The new fix is picked up only after the screen is left and shown again.
        screen.leaveAndComeBack()
        screen.waitFor { address() == "Rome" }
    }

    @Test
    fun weatherWithoutNetworkShowsNoInternet() {
        MainScreen.grantLocation()
        MainScreen.deviceAt(41.9028, 12.4964)
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Marks Wi-Fi and mobile as disconnected (subtype 0, still available), so a connectivity
        // check through this ConnectivityManager finds neither connected.
        for (type in listOf(ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE)) {
            shadowOf(manager).setNetworkInfo(type, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, NetworkInfo.State.DISCONNECTED))
        }
        val screen = MainScreen()
        screen.tap(R.id.cvWeather)
        // Without a network, the test expects the shared network-error toast, a "No Internet"
        // dialog and an empty address.
        assertEquals(ErrorMessage.getNetworkError(), ShadowToast.getTextOfLatestToast())
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("No Internet", shadowOf(dialog).title.toString())
        assertEquals("", screen.currentFragment().requireView().findViewById<TextView>(R.id.textViewAddress).text.toString())
    }

    @Test
    fun altitudeFollowsTheCamera_failedCallShowsNotFound_searchPinsThePlace() {
        MainScreen.grantLocation()
        MainScreen.deviceAt(41.9028, 12.4964)
        val screen = MainScreen()
        screen.tap(R.id.cvAltitude)
        val view = screen.currentFragment().requireView()
        val shown = { view.findViewById<TextView>(R.id.tvAltitude).text.toString() }
        val map = screen.mapShadow()
        assertEquals(LatLng(41.9028, 12.4964), map.markers.single().position)
        screen.waitFor { shown() == altitude(41.9028, 12.4964) }

        // The camera-change callback is posted to the main looper, so the new altitude is waited
        // for rather than read at once.
        map.moveCameraTo(LatLng(45.4642, 9.19))
        screen.waitFor { shown() == altitude(45.4642, 9.19) }

        // With the service off, a camera move must end in "Not found". It is switched back on
        // before the search so that the search's calls succeed.
        WebStandIn.setUnavailable(true)
        map.moveCameraTo(LatLng(40.0, 10.0))
        screen.waitFor { shown() == "Not found" }
        WebStandIn.setUnavailable(false)

        // submit=true fires the submit listener as pressing search would. Florence must be added
        // as a second marker after Rome's, with its altitude already shown.
        view.findViewById<SearchView>(R.id.searchView).setQuery("Florence", true)
        screen.waitFor { map.markers.size == 2 && shown() == altitude(43.7696, 11.2558) }
        assertEquals(LatLng(43.7696, 11.2558), map.markers.last().position)
    }

    @Test
    fun altitudeWithoutALastFix_searchPinsThePlace_orTheFirstFreshFixIsPinned() {
        MainScreen.grantLocation()
        MainScreen.locationWithoutAFix()
        val searched = MainScreen()
        searched.tap(R.id.cvAltitude)
        assertTrue(searched.mapShadow().markers.isEmpty())
        searched.currentFragment().requireView().findViewById<SearchView>(R.id.searchView).setQuery("Florence", true)
        searched.waitFor { searched.mapShadow().markers.size == 1 }
        assertEquals(LatLng(43.7696, 11.2558), searched.mapShadow().markers.single().position)

        // A second screen, also without a fix. Here a fix set afterwards must be pinned without
        // leaving the screen.
        val fresh = MainScreen()
        fresh.tap(R.id.cvAltitude)
        assertTrue(fresh.mapShadow().markers.isEmpty())
        MainScreen.deviceAt(41.9028, 12.4964)
        fresh.waitFor { fresh.mapShadow().markers.size == 1 }
        assertEquals(LatLng(41.9028, 12.4964), fresh.mapShadow().markers.single().position)
    }

    @Test
    fun addCameraNeedsACategory_refusesADuplicate_savesANewOneWithItsPlaceAndTimeZone() {
        LiveCams.add("Beaches", "Rome beach", "abc123", "41.9028", "12.4964", "1")
        val screen = addCameraForm()
        val view = screen.currentFragment().requireView()
        val spinner = view.findViewById<Spinner>(R.id.spinnerCategory)
        val url = view.findViewById<TextInputEditText>(R.id.videoUrl)
        val title = view.findViewById<TextInputEditText>(R.id.videoTitle)
        // The spinner fills asynchronously. Two entries means Beaches is at position 1, and
        // position 0, left selected on the first submit, is refused as no category.
        screen.waitFor { spinner.adapter?.count == 2 }

        title.setText("Venice")
        url.setText("https://youtu.be/newcam1")
        screen.tap(R.id.buttonSubmit, view)
        assertEquals("Please select Category", ShadowToast.getTextOfLatestToast())
        assertEquals(1, LiveCams.list(beaches).size)

        spinner.setSelection(1)
        // abc123 is the stored camera's video, so this URL must be refused through an alert
        // dialog.
        url.setText("https://youtu.be/abc123")
        screen.tap(R.id.buttonSubmit, view)
        screen.waitFor { ShadowAlertDialog.getLatestAlertDialog() != null }
        assertEquals("This video is already added", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())

        url.setText("https://youtu.be/newcam1")
        screen.tap(R.id.buttonSubmit, view)
        // The wait also requires the form to clear its URL field once the save completes.
        screen.waitFor { LiveCams.list(beaches).size == 2 && url.text.toString().isEmpty() }
        // Only the part after youtu.be/ is stored. The coordinates and the place and time-zone
        // fields match Venice, the title, as strings.
        val saved = LiveCams.list(beaches).single { it["videoURL"] == "newcam1" }
        assertEquals(listOf("Venice", "45.4408", "12.3155", "Beaches", "Veneto", "Italy", "Europe/Rome"),
            listOf("videoTitle", "latitude", "longitude", "category", "city", "country", "timeZoneId").map { saved[it] })
        assertEquals("", title.text.toString())
    }

    @Test
    fun addCameraBeforeAnyPlayableCameraIsListed_savesIt() {
        // The only stored camera has an empty video, and the save must still go through.
        LiveCams.add("Beaches", "No video", "", "41.9028", "12.4964", "1")
        val screen = addCameraForm()
        val view = screen.currentFragment().requireView()
        view.findViewById<Spinner>(R.id.spinnerCategory).setSelection(1)
        view.findViewById<TextInputEditText>(R.id.videoTitle).setText("Venice")
        view.findViewById<TextInputEditText>(R.id.videoUrl).setText("https://youtu.be/newcam1")
        screen.tap(R.id.buttonSubmit, view)
        screen.waitFor { LiveCams.list(beaches).any { it["videoURL"] == "newcam1" } }
    }

    @Test
    fun getLatLongWithoutAGeocodingResultSavesNothing() {
        LiveCams.add("Beaches", "Rome beach", "abc123", "41.9028", "12.4964", "1")
        val screen = addCameraForm()
        val fragment = screen.currentFragment() as AddDataToFireBaseFragment
        // A name the geocoding lookup cannot place gives status ZERO_RESULTS.
        val noResult = fragment.getLocationInfo("Atlantis")
        assertEquals("ZERO_RESULTS", noResult.getString("status"))
        // getLatLong must report false and store nothing. idle runs any posted work before the
        // count.
        assertFalse(fragment.getLatLong(noResult, "Atlantis", "zzz", "Beaches"))
        screen.idle()
        assertEquals(1, LiveCams.list(beaches).size)
    }

    @Test
    fun liveDataCallAdapterTurnsAnswersAndFailuresIntoResources() {
        WebStandIn.start()
        val results = ArrayList<Resource<AltitudeModel>>()
        val observer = Observer<Resource<AltitudeModel>> { results.add(it) }
        val looper = shadowOf(android.os.Looper.getMainLooper())
        // Observes the LiveData and runs the main looper every 20 ms until a non-LOADING resource
        // arrives or 10 seconds pass. After a timeout the last result may still be LOADING, and
        // with no results at all last() throws NoSuchElementException.
        fun call(): Resource<AltitudeModel> {
            // The list is shared by both calls, so the first call's answer must not count for the
            // second.
            results.clear()
            RetrofitClient.googleApiInterface.getAltitude("41.9028,12.4964").observeForever(observer)
            val deadline = System.currentTimeMillis() + 10_000
            while (results.none { it.status != Status.LOADING } && System.currentTimeMillis() < deadline) {
                Thread.sleep(20)
                looper.idle()
            }
            return results.last()
        }
        val success = call()
        assertEquals(Status.SUCCESS, success.status)
        assertEquals(WebStandIn.elevation(41.9028, 12.4964), success.data!!.results!![0].elevation, 0.001)

        // A failed call must arrive as an ERROR resource with null data and the failure text as
        // its message.
        WebStandIn.setUnavailable(true)
        val failure = call()
        assertEquals(Status.ERROR, failure.status)
        assertEquals(null, failure.data)
        assertEquals("unavailable", failure.message)
    }
}

package com.dorrolia.map

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import com.dorrolia.map.stubs.ShadowGoogleMap
import com.dorrolia.map.stubs.WebStandIn
import com.dorrolia.map.ui.main.view.activity.MainActivity
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow

/**
 * The app as a person meets it, its outside services answered by WebStandIn: MainActivity
 * started, its home dashboard, and the device's location and permissions set up for a test (its
 * geocoder answers from stubs/data/places.csv).
 */
class MainScreen {
    /**
     * Kotlin runs init blocks and property initializers in declaration order, so this starts
     * before the activity below is built.
     */
    init {
        WebStandIn.start()
    }

    val activity: MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    val navController = activity.findNavController(R.id.nav_host_fragment_content_main)

    fun idle() = shadowOf(activity.mainLooper).idle()

    fun tap(id: Int, root: View = activity.window.decorView) {
        root.findViewById<View>(id).performClick()
        idle()
    }

    /**
     * Throws if the nav host or its primary fragment is missing. Callers get a failure here rather
     * than a null later.
     */
    fun currentFragment(): Fragment =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main)!!
            .childFragmentManager.primaryNavigationFragment!!

    /**
     * The map arrives through a callback. idle() runs that callback, and map!! fails if it did not
     * arrive.
     */
    fun map(): GoogleMap {
        var map: GoogleMap? = null
        (currentFragment().childFragmentManager.findFragmentById(R.id.mapFragment) as SupportMapFragment)
            .getMapAsync { map = it }
        idle()
        return map!!
    }

    fun mapShadow(): ShadowGoogleMap = Shadow.extract(map())

    /** Another screen on top and back again: the current screen stops, and its view is made anew. */
    fun leaveAndComeBack() {
        navController.navigate(R.id.nav_about)
        idle()
        navController.popBackStack()
        idle()
    }

    /** Runs the main looper until the condition holds, for work that passes through the IO dispatcher. */
    fun waitFor(condition: () -> Boolean) {
        // The limit is 10 seconds of wall-clock time. Passing it throws
        // IllegalStateException("timed out").
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            // Sleeping gives the background thread real time to finish. idle() then runs whatever
            // it posted to the main looper.
            Thread.sleep(20)
            idle()
        }
    }

    companion object {
        fun grantLocation() = shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
        )

        /** Location on, with no fix yet. */
        fun locationWithoutAFix() = shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java))
            .setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)

        fun deviceAt(latitude: Double, longitude: Double) {
            val manager = RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java)
            // Enables the network provider too, so callers need not call locationWithoutAFix
            // first.
            locationWithoutAFix()
            shadowOf(manager).simulateLocation(Location(LocationManager.NETWORK_PROVIDER).apply {
                this.latitude = latitude
                this.longitude = longitude
                // Stamped with the current time rather than left at zero.
                time = System.currentTimeMillis()
            })
        }
    }
}

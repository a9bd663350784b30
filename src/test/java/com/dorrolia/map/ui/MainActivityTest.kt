/*
 * Checks MainActivity's drawer and its home dashboard under Robolectric through MainScreen.
 * MainScreen is built as a field, so every test starts with a fresh activity on the home
 * destination. The drawer's share, privacy and rate items are checked by the intents they start,
 * taken one at a time off the shadow activity. Each dashboard card is checked by the navigation
 * destination it reaches, and the back stack is popped again before the next card.
 */
package com.dorrolia.map.ui

import android.content.Intent
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.dorrolia.map.MainScreen
import com.dorrolia.map.R
import com.dorrolia.map.ui.main.view.activity.LiveVideoActivity
import com.dorrolia.map.ui.main.view.activity.MainActivity
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /**
     * JUnit creates a new instance for each test, so each test gets its own activity.
     */
    private val screen = MainScreen()
    private val activity = screen.activity
    private val navController = screen.navController

    @Test
    fun drawerShowsVersionAndSendsShareAppPrivacyAndRateIntents() {
        val navView = activity.findViewById<NavigationView>(R.id.nav_view)
        activity.findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(GravityCompat.START, false)
        assertEquals("v18.0", activity.findViewById<TextView>(R.id.txt_version).text.toString())
        // The item exists in the menu but is hidden.
        assertFalse(navView.menu.findItem(R.id.nav_add_data_to_firebase).isVisible)

        // Runs the menu item as if it were chosen in the drawer.
        navView.menu.performIdentifierAction(R.id.nav_share, 0)
        val share = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        val sent = share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("id=com.dorrolia.map"))

        navView.menu.performIdentifierAction(R.id.nav_privacy, 0)
        assertEquals(activity.getString(R.string.privacy_policy_url), shadowOf(activity).nextStartedActivity.dataString)

        navView.menu.performIdentifierAction(R.id.nav_rate_us, 0)
        assertEquals("market://details?id=com.dorrolia.map", shadowOf(activity).nextStartedActivity.dataString)
        // None of the three items moves the app away from home.
        assertEquals(R.id.nav_home, navController.currentDestination?.id)
    }

    @Test
    fun homeOpensEachFeature() {
        assertEquals(R.id.nav_home, navController.currentDestination?.id)
        // Pairs each card with its destination. Both map cards reach nav_map and differ only in
        // the "from" argument they pass.
        val screens = listOf(
            R.id.cvMyLocation to R.id.nav_map, R.id.cvSatellite to R.id.nav_map,
            R.id.cvWeather to R.id.nav_weather, R.id.cvAltitude to R.id.nav_altitude,
            R.id.cvDistanceFinder to R.id.nav_distance_finder,
            R.id.cvShareLocation to R.id.nav_share_location, R.id.cvAbout to R.id.nav_about
        )
        val froms = ArrayList<String?>()
        for ((card, destination) in screens) {
            screen.tap(card)
            assertEquals(destination, navController.currentDestination?.id)
            // Only map destinations have their "from" argument recorded, in tap order.
            if (destination == R.id.nav_map) froms.add(screen.currentFragment().arguments?.getString("from"))
            // Pops back to home before the next card is tapped.
            navController.popBackStack()
            screen.idle()
        }
        assertEquals(listOf(MainActivity.MAP_MY_LOCATION, MainActivity.MAP_MY_SATELLITE), froms)

        // Live cams opens a separate activity, so its card is checked by the started intent and
        // not by the nav controller.
        screen.tap(R.id.cvLiveCams)
        assertEquals(LiveVideoActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun aboutShowsTheAppDescription() {
        screen.tap(R.id.cvAbout)
        // The About destination's label equals the about string.
        assertEquals(activity.getString(R.string.about), navController.currentDestination?.label)
        val text = screen.currentFragment().requireView().findViewById<TextView>(R.id.textViewAboutTitle)
        assertTrue(text.isShown)
        assertEquals(activity.getString(R.string.app_name), text.text.toString())
    }
}

/*
 * Exercises the map screens reached from the home dashboard: my location, satellite view, distance
 * finder and share location, plus the location permission flow. Device position and permissions
 * are set through MainScreen's companion before the screen is built. The map is read through
 * ShadowGoogleMap, and shares are checked by the text inside the chooser intent the activity
 * starts. Where a screen opens before any location reading exists, the device is given a position
 * and the screen is left and reopened, so its view is made anew and centres on that position.
 */
package com.dorrolia.map.ui

import android.Manifest
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import com.dorrolia.map.MainScreen
import com.dorrolia.map.R
import com.dorrolia.map.stubs.ShadowBitmapDescriptorFactory
import com.dorrolia.map.stubs.ShadowMarker
import com.dorrolia.map.utils.AppUtils
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class MapScreensTest {

    /**
     * Takes the next started intent; the shared text sits in the chooser's inner EXTRA_INTENT.
     */
    private fun sharedText(screen: MainScreen): String? {
        val chooser = shadowOf(screen.activity).nextStartedActivity
        return chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)?.getStringExtra(Intent.EXTRA_TEXT)
    }

    /**
     * Returns the resource id the traffic icon's drawable was created from, as Robolectric records
     * it.
     */
    private fun trafficIcon(screen: MainScreen) =
        shadowOf(screen.currentFragment().requireView().findViewById<ImageView>(R.id.ivTraffic).drawable).createdFromResId

    @Test
    fun myLocationPinsTheDeviceWithItsAddress_cyclesMapTypes_togglesTraffic_sharesTheCentre() {
        // Permission and position are set first, so the screen finds both when it opens.
        MainScreen.grantLocation()
        MainScreen.deviceAt(41.9028, 12.4964)
        val screen = MainScreen()
        screen.tap(R.id.cvMyLocation)
        val map = screen.map()
        val shadowMap = screen.mapShadow()

        assertEquals(GoogleMap.MAP_TYPE_NORMAL, map.mapType)
        val pin = shadowMap.markers.single()
        assertEquals("I am here!", pin.title)
        assertEquals(LatLng(41.9028, 12.4964), pin.position)
        val view = screen.currentFragment().requireView()
        assertEquals("Rome, Lazio, Italy", view.findViewById<TextView>(R.id.tvLocationAddress).text.toString())

        // Four taps cycle the type from normal through satellite, terrain and hybrid, then back to
        // normal.
        val types = (1..4).map { screen.tap(R.id.ivMapType, view); map.mapType }
        assertEquals(
            listOf(GoogleMap.MAP_TYPE_SATELLITE, GoogleMap.MAP_TYPE_TERRAIN, GoogleMap.MAP_TYPE_HYBRID, GoogleMap.MAP_TYPE_NORMAL),
            types
        )

        // Each traffic tap flips traffic on the map and swaps the icon with it.
        screen.tap(R.id.ivTraffic, view)
        assertTrue(map.isTrafficEnabled)
        assertEquals(R.drawable.ic_traffic_on, trafficIcon(screen))
        screen.tap(R.id.ivTraffic, view)
        assertEquals(false, map.isTrafficEnabled)
        assertEquals(R.drawable.ic_traffic_off, trafficIcon(screen))

        screen.tap(R.id.ivLocationShare, view)
        // The share is a maps query on the camera centre, first the device's position.
        assertEquals("https://maps.google.com/?q=41.9028,12.4964", sharedText(screen))
        // After the camera moves, the share follows the camera target rather than the pin.
        shadowMap.moveCameraTo(LatLng(45.4, 9.2))
        screen.idle()
        screen.tap(R.id.ivLocationShare, view)
        assertEquals("https://maps.google.com/?q=45.4,9.2", sharedText(screen))
    }

    @Test
    fun satelliteViewStartsOnSatelliteWithoutAPin() {
        MainScreen.grantLocation()
        MainScreen.deviceAt(41.9, 12.5)
        val screen = MainScreen()
        screen.tap(R.id.cvSatellite)
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, screen.map().mapType)
        assertEquals("Map", screen.activity.supportActionBar?.title?.toString())
        // Unlike my location, no pin is placed here, but the camera still centres on the device.
        assertTrue(screen.mapShadow().markers.isEmpty())
        assertEquals(LatLng(41.9, 12.5), screen.map().cameraPosition.target)
    }

    @Test
    fun distanceFinderMeasuresBetweenTwoTaps_deleteClears_sheetToggles_searchMovesTheCamera() {
        // Location is on with no reading yet and no permission, so opening the screen asks for
        // permission.
        MainScreen.locationWithoutAFix()
        val screen = MainScreen()
        screen.tap(R.id.cvDistanceFinder)
        // granted without a fix: nothing moves; once there is a fix, coming back centres on it
        val asked = shadowOf(screen.activity).lastRequestedPermission
        MainScreen.grantLocation()
        // Two granted results, one for each requested permission.
        screen.activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(2) { PackageManager.PERMISSION_GRANTED })
        screen.idle()
        // With no reading, the camera stays at 0,0.
        assertEquals(LatLng(0.0, 0.0), screen.map().cameraPosition.target)
        MainScreen.deviceAt(41.9, 12.5)
        // Leaving and coming back remakes the view, which now finds the reading.
        screen.leaveAndComeBack()
        assertEquals(LatLng(41.9, 12.5), screen.map().cameraPosition.target)

        val shadowMap = screen.mapShadow()
        val view = screen.currentFragment().requireView()
        val a = LatLng(41.9, 12.5)
        val b = LatLng(45.4, 9.2)
        shadowMap.clickMap(a)
        shadowMap.clickMap(b)
        // A third tap is ignored once two points are set: only a and b get pins, with the A and B
        // markers.
        shadowMap.clickMap(LatLng(40.0, 10.0))

        val markers = shadowMap.markers
        assertEquals(2, markers.size)
        assertEquals(listOf(a, b), markers.map { it.position })
        assertEquals(
            listOf(R.drawable.ic_marker_a, R.drawable.ic_marker_b),
            markers.map { ShadowBitmapDescriptorFactory.sourceOf(Shadow.extract<ShadowMarker>(it).icon) }
        )
        // Every polyline drawn must join a to b, in red and at width 5.
        val lines = shadowMap.polylines
        assertTrue(lines.isNotEmpty())
        for (line in lines) {
            assertEquals(listOf(a, b), line.points)
            assertEquals(Color.RED, line.color)
            assertEquals(5f, line.width)
        }
        fun text(id: Int) = view.findViewById<TextView>(id).text.toString()
        // The label is the distance AppUtils computes for the pair plus " Km", and that value
        // itself must lie between 400 and 500.
        assertEquals("${AppUtils.getDistanceInKm(a, b)} Km", text(R.id.textViewDistance))
        assertTrue(AppUtils.getDistanceInKm(a, b) in 400.0..500.0)
        // The two points also fill the four coordinate fields, source first.
        assertEquals(listOf("41.9", "12.5", "45.4", "9.2"),
            listOf(R.id.et_source_latitude, R.id.et_source_longitude, R.id.et_dstentn_lati, R.id.et_destination_longi).map(::text))

        val sheet = BottomSheetBehavior.from(view.findViewById<View>(R.id.layoutDistanceBottomSheet))
        // Each tap on the sheet icon switches the sheet between expanded and collapsed.
        screen.tap(R.id.ivBottomSheet, view)
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheet.state)
        screen.tap(R.id.ivBottomSheet, view)
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheet.state)

        // Delete clears the pins, lines, distance and fields; the next map tap starts a new pair
        // at b.
        screen.tap(R.id.iv_delete_route, view)
        assertTrue(shadowMap.markers.isEmpty() && shadowMap.polylines.isEmpty())
        assertEquals("0.0 Km", text(R.id.textViewDistance))
        assertEquals("", text(R.id.et_source_latitude))
        shadowMap.clickMap(b)
        assertEquals(b, shadowMap.markers.single().position)

        // Submitting the search resolves the name off the main thread, so waitFor polls until the
        // camera reaches the point given for Florence, at zoom 17.
        view.findViewById<SearchView>(R.id.searchView).setQuery("Florence", true)
        screen.waitFor { screen.map().cameraPosition.target == LatLng(43.7696, 11.2558) }
        assertEquals(17f, screen.map().cameraPosition.zoom)
    }

    @Test
    fun shareLocationCentresOnTheFixAndSharesTheCameraCentre() {
        // Permission is given but there is no reading, so the camera starts at 0,0.
        MainScreen.grantLocation()
        MainScreen.locationWithoutAFix()
        val screen = MainScreen()
        screen.tap(R.id.cvShareLocation)
        assertEquals(LatLng(0.0, 0.0), screen.map().cameraPosition.target)
        MainScreen.deviceAt(48.8566, 2.3522)
        // After reopening with a reading, the address line and the share both use that position.
        screen.leaveAndComeBack()
        val view = screen.currentFragment().requireView()
        assertEquals(LatLng(48.8566, 2.3522), screen.map().cameraPosition.target)
        assertEquals("Paris, Ile-de-France, France", view.findViewById<TextView>(R.id.tvLocationAddress).text.toString())
        screen.tap(R.id.ivLocationShare, view)
        assertEquals("https://maps.google.com/?q=48.8566,2.3522", sharedText(screen))
    }

    @Test
    fun locationPermission_deniedWithRationaleOffersGivePermission_grantedPinsTheDevice() {
        // A position exists but no permission has been granted, so the my location screen asks for
        // both location permissions.
        MainScreen.deviceAt(41.9, 12.5)
        val screen = MainScreen()
        screen.tap(R.id.cvMyLocation)
        screen.map()
        val asked = shadowOf(screen.activity).lastRequestedPermission
        assertEquals(
            listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
            asked.requestedPermissions.toList()
        )

        // With the rationale flag on and both permissions denied, a dialog offers Give Permission
        // and no pin is placed.
        shadowOf(screen.activity.packageManager)
            .setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true)
        val denied = IntArray(2) { PackageManager.PERMISSION_DENIED }
        screen.activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied)
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals("Give Permission", dialog.getButton(DialogInterface.BUTTON_POSITIVE).text.toString())
        assertTrue(screen.mapShadow().markers.isEmpty())
        // Dismissing the dialog leaves the camera at 0,0, which is the point sharing then sends.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        screen.tap(R.id.ivLocationShare, screen.currentFragment().requireView())
        assertEquals("https://maps.google.com/?q=0.0,0.0", sharedText(screen))

        // Granting later under the same request code places a single pin at the device's position.
        MainScreen.grantLocation()
        val granted = IntArray(2) { PackageManager.PERMISSION_GRANTED }
        screen.activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted)
        screen.idle()
        assertEquals(LatLng(41.9, 12.5), screen.mapShadow().markers.single().position)
    }
}

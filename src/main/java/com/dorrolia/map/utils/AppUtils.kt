/*
 * Stateless helpers used from activities: a connectivity check, starting an activity, share and
 * store intents, the privacy page, hiding the system bars, and straight-line distance. Each helper
 * works only on its arguments. The intent helpers start an activity at once, and only launchMarket
 * catches the case where nothing can handle its intent.
 */
package com.dorrolia.map.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.location.Location
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.dorrolia.map.R
import com.google.android.gms.maps.model.LatLng

class AppUtils {
    companion object {

        fun isInternetAvailable(context: Context): Boolean {
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // With no active network the left side is null, which is not equal to true, so the
            // result is false.
            return manager.activeNetworkInfo?.isConnected == true
        }

        /**
         * Starts activityClass with the given extras; finishCurrent closes the calling activity.
         */
        fun startActivity(activity: Activity, activityClass: Class<*>, bundle: Bundle?, finishCurrent: Boolean) {
            val intent = Intent(activity, activityClass)
            // A null bundle adds no extras.
            bundle?.let { intent.putExtras(it) }
            activity.startActivity(intent)
            // finish runs after startActivity, so the new activity is already requested when the
            // caller closes.
            if (finishCurrent) activity.finish()
        }

        fun openPrivacyPolicy(activity: Activity) {
            activity.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.privacy_policy_url)))
            )
        }

        fun shareApp(activity: Activity) {
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name))
            // The shared text is the store page prefix followed by this app's own package name.
            intent.putExtra(Intent.EXTRA_TEXT, PLAY_STORE_URL + activity.packageName)
            activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.menu_share)))
        }

        fun launchMarket(activity: Activity) {
            try {
                // The market: scheme needs a store app. Without one, the catch opens the web store
                // page for the same package.
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName)))
            } catch (e: ActivityNotFoundException) {
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(PLAY_STORE_URL + activity.packageName)))
            }
        }

        fun shareLocation(activity: Activity, latitude: String, longitude: String) {
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            // Coordinates go into the text as given, so the caller decides their format and
            // precision.
            intent.putExtra(Intent.EXTRA_TEXT, "https://maps.google.com/?q=$latitude,$longitude")
            activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_location)))
        }

        fun hideSystemUI(window: Window, view: View) {
            // Lets content draw behind the bars before they are hidden, so the layout does not
            // jump when they go.
            WindowCompat.setDecorFitsSystemWindows(window, false)
            val controller = WindowInsetsControllerCompat(window, view)
            controller.hide(WindowInsetsCompat.Type.systemBars())
            // Bars come back briefly on a swipe from the screen edge, then hide again.
            controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }

        /**
         * Straight-line distance between the two points, in kilometres rounded to two decimals.
         */
        fun getDistanceInKm(start: LatLng, end: LatLng): Double {
            val result = FloatArray(1)
            Location.distanceBetween(start.latitude, start.longitude, end.latitude, end.longitude, result)
            // distanceBetween gives metres. Dividing by 10 and rounding keeps whole tens of
            // metres, and dividing by 100 then gives kilometres: 12345.6 m becomes 1234.56, then
            // 1235, then 12.35 km.
            return Math.round(result[0] / 10.0) / 100.0
        }

        private const val PLAY_STORE_URL = "https://play.google.com/store/apps/details?id="
    }
}

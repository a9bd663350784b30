/*
 * Gets the system LocationManager once, at construction, and answers whether GPS or network
 * location is switched on. showSettingsAlert opens a dialog whose positive button leads to the
 * location settings.
 */
package com.dorrolia.map.utils

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.provider.Settings

/**
 * Tells whether a location provider (GPS or network) is enabled, and offers the location
 * settings when none is.
 */
class GPSTracker(private val context: Context?) {

    private val locationManager =
        context?.getSystemService(Context.LOCATION_SERVICE) as LocationManager?

    fun canGetLocation(): Boolean {
        // A null context gives no manager, and location then counts as unavailable.
        val manager = locationManager ?: return false
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    fun showSettingsAlert() {
        // The dialog is built on the given context, so an activity context is needed for it to
        // show.
        AlertDialog.Builder(context)
            .setTitle("GPS settings")
            .setMessage("GPS is not enabled. Do you want to go to the settings menu?")
            .setPositiveButton("Settings") { _, _ ->
                context?.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            }
            .setNegativeButton("Cancel") { dialog, _ -> dialog.cancel() }
            .show()
    }
}

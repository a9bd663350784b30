package com.dorrolia.map.utils

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import java.net.URI
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * The current local time in the given time zone, such as "04:30 PM".
 */
fun getDateTime(timeZoneId: String): String {
    // "hh" with "a" gives 12-hour time; the AM/PM marker follows the default locale.
    val format = SimpleDateFormat("hh:mm a", Locale.getDefault())
    // An unknown zone id falls back to GMT instead of failing.
    format.timeZone = TimeZone.getTimeZone(timeZoneId)
    return format.format(Date())
}

/**
 * The origin (scheme and host) to reach for an outside address: the setting (JVM system property)
 * "origin.<host>" where one is given, such as a local stand-in, else the address itself.
 */
fun origin(address: String): String = System.getProperty("origin." + URI(address).host, address)

/**
 * Uses the view's window token, so the view must be attached to the window holding the keyboard.
 */
fun hideKeyboard(context: Context, view: View) {
    val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    manager.hideSoftInputFromWindow(view.windowToken, 0)
}

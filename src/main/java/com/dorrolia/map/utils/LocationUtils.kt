package com.dorrolia.map.utils

import android.content.Context
import android.location.Geocoder
import com.google.android.gms.maps.model.LatLng
import java.util.Locale

object LocationUtils {

    /**
     * The address lines of the first geocoder result for the point, or "" when there is none.
     */
    fun getCompleteAddressString(context: Context, latitude: Double, longitude: Double): String {
        // Only one result is asked for. Any exception, such as no network or no geocoder service,
        // also gives "".
        return try {
            val address = Geocoder(context, Locale.getDefault()).getFromLocation(latitude, longitude, 1)
                ?.firstOrNull() ?: return ""
            (0..address.maxAddressLineIndex).joinToString(", ") { address.getAddressLine(it) }
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * The position of the first geocoder result for the place name, or 0,0 when there is none.
     */
    fun getLocationInfoUsingGeo(context: Context, name: String): LatLng {
        return try {
            // One result at most; the first match wins even when the name is ambiguous.
            val address = Geocoder(context, Locale.getDefault()).getFromLocationName(name, 1)?.firstOrNull()
            // Not found and failure both give LatLng(0.0, 0.0), which callers must read as no
            // result.
            if (address == null) LatLng(0.0, 0.0) else LatLng(address.latitude, address.longitude)
        } catch (e: Exception) {
            LatLng(0.0, 0.0)
        }
    }
}

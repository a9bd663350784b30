/*
 * Turns one loaded thumbnail into a marker for one entry of CamsMapFragment's list.
 * onResourceReady runs its work inside nested Coroutines.main and Coroutines.io blocks: it adds
 * the white border, builds the icon, then adds the marker at the entry's position.
 */
package com.dorrolia.map.ui.main.view.fragment

import android.graphics.Bitmap
import android.util.Log
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.dorrolia.map.utils.Coroutines
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions

/**
 * Glide listener for the thumbnail of list entry index. When the image loads, it adds that camera's
 * marker with the index stored as its tag.
 */
class PinImageListener(private val fragment: CamsMapFragment, private val index: Int) :
    RequestListener<Bitmap> {
    override fun onLoadFailed(
        e: GlideException?, model: Any?, target: Target<Bitmap>?, isFirstResource: Boolean
    ): Boolean {
        Log.e("GlideException", e?.message.toString())
        // Returning false lets Glide carry on with its normal failure handling. This camera gets
        // no marker.
        return false
    }

    override fun onResourceReady(
        resource: Bitmap?,
        model: Any?,
        target: Target<Bitmap>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        Coroutines.main {
            if (resource != null) {
                Coroutines.io {
                    val bitmapWithWhiteBorder =
                        fragment.addWhiteBorder(resource, 4)

                    val icon = bitmapWithWhiteBorder?.let {
                        BitmapDescriptorFactory.fromBitmap(it)
                    }

                    Coroutines.main {
                        // The marker's tag is set to index so the click handler can find the entry
                        // again. If addMarker returns null, ?. skips the tag.
                        fragment.mGoogleMap.addMarker(
                            MarkerOptions().position(
                                LatLng(
                                    fragment.list.get(index).latitude.toDouble(),
                                    fragment.list.get(index).longitude.toDouble()
                                )
                            ).title("")
                                .snippet("")
                                .icon(icon)
                        )?.tag = index
                    }

                }
            }
        }

        // Returning false lets Glide also deliver the bitmap to the target created by submit().
        return false
    }
}

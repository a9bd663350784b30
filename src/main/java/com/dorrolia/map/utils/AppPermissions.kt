/*
 * Checks a set of runtime permissions. If every one is held, it reports success at once; otherwise
 * it starts the system request for only the missing ones.
 */
package com.dorrolia.map.utils

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import com.dorrolia.map.ui.main.callbacks.PermissionRequestListener

object AppPermissions {
    /**
     * Request code under which the grant result reaches the activity's onRequestPermissionsResult.
     * On that path this object does not call the listener.
     */
    private const val REQUEST_PERMISSIONS = 83

    /**
     * Reports acceptance when every permission is held; otherwise asks for the missing ones.
     */
    fun selfCheckAndRequestPermissions(
        activity: Activity,
        permissions: Array<String>,
        listener: PermissionRequestListener
    ) {
        val missing = permissions.filter {
            ActivityCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) {
            listener.onPermissionAccepted()
        } else {
            ActivityCompat.requestPermissions(activity, missing.toTypedArray(), REQUEST_PERMISSIONS)
        }
    }
}

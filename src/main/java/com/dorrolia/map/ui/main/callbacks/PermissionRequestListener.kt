/*
 * Callback pair reporting whether a permission request was accepted or denied.
 */
package com.dorrolia.map.ui.main.callbacks

interface PermissionRequestListener {

    fun onPermissionAccepted()
    fun onPermissionDenied()

}

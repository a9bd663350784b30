/*
 * Fixed English messages for network and location permission problems, each returned by a plain
 * function.
 */
package com.dorrolia.map.utils

object ErrorMessage {
    fun getNetworkError() = "No internet connection. Please check your network and try again."

    fun getNeveraskagainforCamera() =
        "Location permission was denied. Please allow it from the app settings to use this feature."

    fun getRequiredAttachmentPermissionMessage() =
        "Location permission is required to show your position on the map."
}

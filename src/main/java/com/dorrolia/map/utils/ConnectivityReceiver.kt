/*
 * Turns each received broadcast into a fresh connectivity check and passes the result to a single
 * listener held in the companion object.
 */
package com.dorrolia.map.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Reports connectivity broadcasts to the one listener set through setConnectivityReceiverListener.
 */
class ConnectivityReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        connectivityReceiverListener?.onNetworkConnectionChanged(AppUtils.isInternetAvailable(context))
    }

    interface ConnectivityReceiverListener {
        fun onNetworkConnectionChanged(isConnected: Boolean)
    }

    companion object {
        /**
         * Shared by every receiver instance. Setting a listener replaces the previous one, and
         * until one is set, broadcasts are dropped.
         */
        private var connectivityReceiverListener: ConnectivityReceiverListener? = null

        fun setConnectivityReceiverListener(listener: ConnectivityReceiverListener) {
            connectivityReceiverListener = listener
        }
    }
}

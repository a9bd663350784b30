/*
 * Watches network connectivity for every activity that extends it and shows a coloured snackbar
 * when the connection drops or returns. It also passes permission results on to the activity's
 * fragments. onResume checks AppUtils.isInternetAvailable, shows the offline bar if needed,
 * registers the shared ConnectivityReceiver for CONNECTIVITY_ACTION broadcasts and sets itself as
 * that receiver's listener. onNetworkConnectionChanged then uses isAlreadyConnected so that the
 * "back online" bar appears only after an offline state. onStop and onDestroy both unregister the
 * same receiver instance. Each bar shown also pushes its state into the isInternetAvailable
 * LiveData for subclasses to observe.
 */
package com.dorrolia.map.ui.base

import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import com.dorrolia.map.R
import com.dorrolia.map.utils.AppUtils
import com.dorrolia.map.utils.ConnectivityReceiver
import com.google.android.material.snackbar.Snackbar

open class BaseActivity : AppCompatActivity(), ConnectivityReceiver.ConnectivityReceiverListener {

    /**
     * Starts true so the first online callback after a normal start shows nothing; it is set false
     * whenever the offline bar is shown.
     */
    private var isAlreadyConnected = true
    /**
     * Written only by showSnackBar, so on a start that stays online it keeps no value until a drop
     * and a reconnect have happened.
     */
    var isInternetAvailable: MutableLiveData<Boolean> = MutableLiveData()

    // The same instance must be used for register and unregister
    private val connectivityReceiver = ConnectivityReceiver()

    /**
     * Picks a green LENGTH_LONG bar for a reconnect, or a red LENGTH_INDEFINITE bar for offline
     * that stays until it is dismissed or replaced by the next snackbar.
     */
    private fun showSnackBar(isConnected: Boolean) {
        isInternetAvailable.value = isConnected
        val message: String
        val duration: Int
        val background: Drawable?
        if (isConnected) {
            background = ContextCompat.getDrawable(this, R.drawable.ic_snackbar_bg_green)
            message = "Great! You are back."
            duration =
                Snackbar.LENGTH_LONG
        } else {
            background = ContextCompat.getDrawable(this, R.drawable.ic_snackbar_bg_red)

            message = "Oops! No Internet Connection. You are offline."
            duration =
                Snackbar.LENGTH_INDEFINITE
        }

        val snackbar = Snackbar.make(
            window.decorView,
            message,
            duration
        )
        snackbar.setTextColor(Color.WHITE)
        val snackbarView = snackbar.view
        // Lifts the bar 150 pixels above its usual place at the bottom of the decor view.
        snackbar.view.translationY = -150f
        snackbarView.background = background

        snackbar.show()
    }

    override fun onResume() {
        super.onResume()

        try {
            if (!AppUtils.isInternetAvailable(this))
            {
                // Cleared before the bar is shown so that a later online callback counts as a
                // reconnect and shows the green bar.
                isAlreadyConnected = false
                showSnackBar(false)
            }

            // Registered on every resume and unregistered in onStop, so each resume and stop pair
            // holds one registration. The later unregister in onDestroy then finds nothing
            // registered and throws, which its catch absorbs.
            registerReceiver(connectivityReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        }
        catch (e:Exception)
        {
            e.printStackTrace()
        }
        // Outside the try, so the listener is set even when the check or the registration throws.
        ConnectivityReceiver.setConnectivityReceiverListener(this)

    }

    override fun onDestroy() {
        try {
            unregisterReceiver(connectivityReceiver)
        }
        catch (e:Exception)
        {
            e.printStackTrace()
        }
        super.onDestroy()
    }

    override fun onStop() {
        try {
            unregisterReceiver(connectivityReceiver)
        }
        catch (e:Exception)
        {
            e.printStackTrace()
        }
        super.onStop()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The screens ask through ActivityCompat with this activity, so their answers arrive here
        for (fragment in supportFragmentManager.fragments) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults)
            // Only fragments nested one level deep are reached; grandchildren do not get the
            // result.
            fragment.childFragmentManager.fragments.forEach {
                it.onRequestPermissionsResult(requestCode, permissions, grantResults)
            }
        }
    }

    override fun onNetworkConnectionChanged(isConnected: Boolean) {
        // The isConnected argument is ignored; the state is read again from AppUtils.
        val value = AppUtils.isInternetAvailable(this)
        if (value) {
            // Online with no earlier offline state shows nothing, so a normal start stays silent;
            // once back online, later broadcasts stay silent too.
            if (!isAlreadyConnected) {
                showSnackBar(true)
                isAlreadyConnected = true
            }
        } else {
            // Every offline callback shows the red bar again, even when the state was already
            // offline.
            isAlreadyConnected = false
            showSnackBar(false)
        }
    }
}

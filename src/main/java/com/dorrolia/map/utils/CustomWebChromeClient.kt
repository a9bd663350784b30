/*
 * Adds a web page's full-screen view to the activity's decor view and hides the system bars for
 * it. The one view being shown and its callback are kept in two fields until the page leaves full
 * screen.
 */
package com.dorrolia.map.utils

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.widget.FrameLayout

/**
 * Shows the page's full-screen video view over the activity and removes it when the page leaves
 * full screen.
 */
class CustomWebChromeClient(private val activity: Activity) : WebChromeClient() {
    private var customView: View? = null
    private var customViewCallback: CustomViewCallback? = null

    override fun onShowCustomView(view: View, callback: CustomViewCallback) {
        // A second show request while a view is up hides the current view and drops the new one.
        if (customView != null) {
            onHideCustomView()
            return
        }
        customView = view
        customViewCallback = callback
        (activity.window.decorView as FrameLayout).addView(
            view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        AppUtils.hideSystemUI(activity.window, view)
    }

    override fun onHideCustomView() {
        (activity.window.decorView as FrameLayout).removeView(customView)
        customView = null
        // Tells the page that full screen has ended, after the view is removed and the field
        // cleared.
        customViewCallback?.onCustomViewHidden()
        customViewCallback = null
    }
}

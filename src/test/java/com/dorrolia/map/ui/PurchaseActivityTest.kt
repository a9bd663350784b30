/*
 * Checks that tapping the close image on the purchase screen turns showAds from false to true
 * while the activity stays open rather than finishing.
 */
package com.dorrolia.map.ui

import android.view.View
import com.dorrolia.map.R
import com.dorrolia.map.ui.main.inapppurchase.PurchaseActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PurchaseActivityTest {

    @Test
    fun closeSetsShowAdsAndKeepsTheScreenOpen() {
        val activity = Robolectric.buildActivity(PurchaseActivity::class.java).setup().get()
        assertFalse(activity.showAds)
        activity.findViewById<View>(R.id.imageViewClose).performClick()
        assertTrue(activity.showAds)
        assertFalse(activity.isFinishing)
    }
}

/*
 * Checks two taps on the splash screen under Robolectric. The privacy-policy text must start a
 * VIEW intent for the privacy_policy_url string. The get-started button must start MainActivity
 * and finish the splash.
 */
package com.dorrolia.map.ui

import android.content.Intent
import android.view.View
import com.dorrolia.map.R
import com.dorrolia.map.ui.main.view.activity.MainActivity
import com.dorrolia.map.ui.main.view.activity.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    @Test
    fun getStartedOpensMainAndClosesSplash_privacyOpensThePolicyPage() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

        splash.findViewById<View>(R.id.textViewPrivacyPolicy).performClick()
        val privacy = shadowOf(splash).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, privacy.action)
        assertEquals(splash.getString(R.string.privacy_policy_url), privacy.dataString)

        splash.findViewById<View>(R.id.buttonGetStarted).performClick()
        // nextStartedActivity removes each intent it returns, so this reads the get-started intent
        // and not the privacy one again.
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
        assertTrue(splash.isFinishing)
    }
}

/*
 * Drives the splash and main activities under Robolectric with native graphics. It then lays out
 * the main window at a fixed 1080 by 1920 pixels, gathers its visible texts and saves a drawing of
 * the window. The main activity is built from the intent the splash screen started, so it receives
 * the same extras as in the app. The test passes only when the visible texts include the live_cams
 * string resource.
 */
package com.dorrolia.map

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dorrolia.map.stubs.WebStandIn
import com.dorrolia.map.ui.main.view.activity.MainActivity
import com.dorrolia.map.ui.main.view.activity.SplashActivity
import java.io.File
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the app as a person would (the README's start command): the splash screen, a tap on
 * Get Started, then the main screen, whose texts it prints and whose picture it writes to
 * target/app-start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher {

    @Test
    fun start() {
        WebStandIn.start()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        splash.findViewById<View>(R.id.buttonGetStarted).performClick()
        // nextStartedActivity is the intent that the click above asked to start.
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity)
            .setup().get()
        // Runs work posted to the main looper, so the screen is complete before it is measured and
        // read.
        shadowOf(main.mainLooper).idle()

        val root = main.window.decorView
        // EXACTLY specs force the decor view to the full 1080 by 1920 size, whatever its content
        // asks for.
        root.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)
        )
        root.layout(0, 0, 1080, 1920)
        val texts = ArrayList<String>()
        collectTexts(root, texts)
        println("Screen texts: " + texts.joinToString(" | "))
        val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target").mkdirs()
        File("target/app-start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: target/app-start.png")
        assertTrue(texts.contains(main.getString(R.string.live_cams)))
    }

    private fun collectTexts(view: View, texts: MutableList<String>) {
        // isShown is false when the view or any ancestor is not visible, so hidden branches are
        // skipped and the texts match what is on screen.
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) texts.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) collectTexts(view.getChildAt(i), texts)
    }
}

/*
 * Plays a camera's video inside a WebView by loading an HTML page with an embedded player iframe.
 * getIntent packs the AllCamsModel under a private key, and getIntentData reads it back before the
 * page is built, so both must keep using that key. The model's videoURL is treated as the embed
 * video id.
 */
package com.dorrolia.map.ui.main.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.webkit.WebView
import android.webkit.WebViewClient

import com.dorrolia.map.data.model.AllCamsModel
import com.dorrolia.map.databinding.ActivityYouTubePlayerBinding
import com.dorrolia.map.ui.base.BaseActivity
import com.dorrolia.map.utils.CustomWebChromeClient

class VideoPlayerActivity : BaseActivity() {
    lateinit var mBinding: ActivityYouTubePlayerBinding
    lateinit var allCamsModel: AllCamsModel
    private val mainThread = Handler(Looper.getMainLooper())


    companion object {
        private const val EXTRA_ALL_CAMS_MODEL = "EXTRA_ALL_CAMS_MODEL"
        // The model is stored as an extra and read back with getSerializableExtra, so it must
        // survive that round trip.
        fun getIntent(context: Context, allCamsModel: AllCamsModel): Intent {
            return Intent(context, VideoPlayerActivity::class.java).apply {
                putExtra(EXTRA_ALL_CAMS_MODEL, allCamsModel)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityYouTubePlayerBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        getIntentData()
        // Depends on getIntentData having assigned allCamsModel first; reading it earlier throws.
        loadYoutubeVideo()


    }

    private fun loadYoutubeVideo() {


        // HTML-encoding keeps quotes or angle brackets in the value from breaking out of the src
        // attribute.
        val videoId = TextUtils.htmlEncode(allCamsModel.videoURL.toString())
        val data =
            "<html><body style='margin:0;padding:0;'><iframe allowfullscreen='allowfullscreen' id='player' type='text/html' width='100%' height='100%' src='https://www.youtube.com/embed/${videoId}?enablejsapi=1&modestbranding=1&autoplay=1&showinfo=0&iv_load_policy=3&rel=0&frameborder=0&controls=0&fs=0' controls='0'></iframe></body></html>"

        val webView = mBinding.webView
        // The embedded player needs JavaScript; the default WebViewClient keeps page loads inside
        // this WebView.
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = WebViewClient()
        webView.webChromeClient = CustomWebChromeClient(this)
        // A null base URL makes the page load with no origin of its own; the iframe fetches its
        // player separately.
        webView.loadDataWithBaseURL(null, data, "text/html", "UTF-8",null)
        webView.invoke("allowfullscreen")


    }

    // Calls a JavaScript function in the page, quoting string arguments
    private fun WebView.invoke(function: String, vararg args: Any) {
        // Strings are wrapped in single quotes without escaping, other values use their string
        // form; invoke("seek", 10, "a") becomes javascript:seek(10,'a').
        val args = args.map { if (it is String) "'$it'" else "$it" }
        // Posting to the main looper ensures loadUrl runs on the UI thread and after the current
        // page-load call.
        mainThread.post {
            this.loadUrl("javascript:$function(${args.joinToString(",")})")
        }
    }

    private fun getIntentData() {
        // The cast throws if the extra is missing or not an AllCamsModel, so this activity must be
        // started through getIntent.
        allCamsModel = intent?.getSerializableExtra(EXTRA_ALL_CAMS_MODEL) as AllCamsModel

    }
}

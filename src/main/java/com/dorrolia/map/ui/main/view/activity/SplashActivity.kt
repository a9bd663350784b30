/*
 * Shows a start screen whose button opens MainActivity and whose link opens the privacy policy,
 * and hides the action bar and system bars each time the screen resumes.
 */
package com.dorrolia.map.ui.main.view.activity

import android.os.Bundle
import android.view.LayoutInflater

import androidx.appcompat.app.AppCompatActivity

import com.dorrolia.map.databinding.ActivitySplashBinding
import com.dorrolia.map.utils.AppUtils

class SplashActivity : AppCompatActivity() {
    private lateinit var binding: ActivitySplashBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        binding.buttonGetStarted.setOnClickListener {
            AppUtils.startActivity(this, MainActivity::class.java, null, true)
        }

        binding.textViewPrivacyPolicy.setOnClickListener {
            AppUtils.openPrivacyPolicy(this)
        }
    }


    override fun onResume() {
        super.onResume()
        // Repeated on every resume, not once in onCreate, because system bars can come back after
        // the activity is left and reopened.
        supportActionBar?.hide()
        AppUtils.hideSystemUI(window, binding.mainContainer)
    }
}

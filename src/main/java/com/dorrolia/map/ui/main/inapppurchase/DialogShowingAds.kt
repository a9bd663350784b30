package com.dorrolia.map.ui.main.inapppurchase

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.dorrolia.map.R
import com.dorrolia.map.databinding.DialogCustomProgressBinding

/**
 * Stand-in for the ad network's "showing ad" dialog (no ad service is part of this build): a
 * progress card with a title, nothing more.
 */
class DialogShowingAds : DialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Reuses the shared progress layout; only the title text sets this dialog apart.
        val binding = DialogCustomProgressBinding.inflate(inflater, container, false)
        binding.tvTitle.text = getString(R.string.showing_ads)
        return binding.root
    }

    companion object {
        /**
         * No arguments are set, so the system can recreate the fragment with its empty
         * constructor.
         */
        fun newInstance() = DialogShowingAds()
    }
}

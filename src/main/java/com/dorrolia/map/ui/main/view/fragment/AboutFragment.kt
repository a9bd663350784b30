/*
 * Shows a static About screen; the only state it holds is the view binding created in
 * onCreateView.
 */
package com.dorrolia.map.ui.main.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.dorrolia.map.databinding.FragmentAboutBinding

class AboutFragment : Fragment() {

    private lateinit var binding: FragmentAboutBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflated from the activity with no parent view, so the root's layout params are not
        // applied.
        binding = FragmentAboutBinding.inflate(LayoutInflater.from(activity))

        return binding.root

    }
}

/*
 * Turns taps on the home cards into navigation calls on the host activity. Every card except Live
 * cams calls setFragment with an action id and an arguments bundle. The two map cards share one
 * action and differ only in the "from" value they pass. The fragment keeps no state beyond its
 * binding.
 */
package com.dorrolia.map.ui.main.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.dorrolia.map.R
import com.dorrolia.map.databinding.FragmentHomeBinding
import com.dorrolia.map.ui.main.view.activity.LiveVideoActivity
import com.dorrolia.map.ui.main.view.activity.MainActivity
import com.dorrolia.map.utils.AppUtils

/**
 * The dashboard (nav_home): each card opens one feature through MainActivity.setFragment, and Live
 * cams opens LiveVideoActivity.
 */
class HomeFragment : Fragment() {

    private lateinit var binding: FragmentHomeBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast throws ClassCastException if this fragment is hosted by any other activity, so
        // this screen works only inside MainActivity.
        val mainActivity = requireActivity() as MainActivity
        binding.cvMyLocation.setOnClickListener {
            // Same action as the satellite card; only MAP_MY_LOCATION here, against
            // MAP_MY_SATELLITE there, tells them apart.
            mainActivity.setFragment(R.id.action_home_to_map, bundleOf("from" to MainActivity.MAP_MY_LOCATION))
        }
        binding.cvSatellite.setOnClickListener {
            mainActivity.setFragment(R.id.action_home_to_map, bundleOf("from" to MainActivity.MAP_MY_SATELLITE))
        }
        // Cards that need no arguments still pass an empty Bundle rather than null.
        binding.cvWeather.setOnClickListener { mainActivity.setFragment(R.id.action_home_to_weather, Bundle()) }
        binding.cvAltitude.setOnClickListener { mainActivity.setFragment(R.id.action_home_to_altitude, Bundle()) }
        binding.cvDistanceFinder.setOnClickListener {
            mainActivity.setFragment(R.id.action_home_to_distance_finder, Bundle())
        }
        binding.cvShareLocation.setOnClickListener {
            mainActivity.setFragment(R.id.action_home_to_share_location, Bundle())
        }
        binding.cvAbout.setOnClickListener { mainActivity.setFragment(R.id.action_home_to_about, Bundle()) }
        binding.cvLiveCams.setOnClickListener {
            // No extras, and finishCurrent is false, so MainActivity stays on the back stack
            // behind the live view.
            AppUtils.startActivity(mainActivity, LiveVideoActivity::class.java, null, false)
        }
    }
}

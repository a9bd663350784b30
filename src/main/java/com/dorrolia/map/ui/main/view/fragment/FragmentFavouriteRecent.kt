/*
 * Shows two lists read from the local database through AllCamsViewModel: favourite cameras and
 * recent cameras. showLists builds fresh adapters from new reads. It runs on every onResume and
 * after every favourite tap, so the lists follow writes made on other screens as well as here. A
 * play tap marks the camera recent, saves it and opens the player.
 */
package com.dorrolia.map.ui.main.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.dorrolia.map.data.model.AllCamsModel
import com.dorrolia.map.databinding.FragmentFavouriteRecentBinding
import com.dorrolia.map.ui.base.ViewModelFactory
import com.dorrolia.map.ui.main.adapter.AllCamsAdapter
import com.dorrolia.map.ui.main.callbacks.AllCamsClickListener
import com.dorrolia.map.ui.main.view.activity.VideoPlayerActivity
import com.dorrolia.map.ui.main.viewmodel.AllCamsViewModel

/**
 * The favourite and the recent cameras kept in Room, read again each time the page is shown.
 */
class FragmentFavouriteRecent : Fragment(), AllCamsClickListener {

    private lateinit var binding: FragmentFavouriteRecentBinding
    private lateinit var viewModel: AllCamsViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentFavouriteRecentBinding.inflate(inflater, container, false)
        // Set in onCreateView, which the fragment lifecycle always runs before onResume calls
        // showLists.
        viewModel = ViewModelProvider(viewModelStore, ViewModelFactory())[AllCamsViewModel::class.java]
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        showLists()
    }

    private fun showLists() {
        // Both reads are called on the main thread, and their lists go straight into new adapters,
        // replacing any scroll state.
        binding.rvFavourite.adapter = AllCamsAdapter(viewModel.getFavouriteCameraListFromLocalDb(), this)
        binding.rvRecent.adapter = AllCamsAdapter(viewModel.getRecentCameraListFromLocalDb(), this)
    }

    override fun onFavouriteClickListener(allCamsModel: AllCamsModel) {
        if (allCamsModel.isFavourite) {
            viewModel.addCameraToFavouriteInLocalDb(allCamsModel)
        } else if (allCamsModel.isRecent) {
            viewModel.updateCameraInLocalDB(allCamsModel)
        } else {
            viewModel.deleteFromFavourite(allCamsModel)
        }
        // Reloads both lists after the write, so a camera that changes state moves between them
        // without leaving the page.
        showLists()
    }

    override fun onVideoPlayClick(allCamsModel: AllCamsModel) {
        allCamsModel.isRecent = true
        viewModel.addCameraToFavouriteInLocalDb(allCamsModel)
        startActivity(VideoPlayerActivity.getIntent(requireContext(), allCamsModel))
    }

    override fun onDeleteClick(allCamsModel: AllCamsModel) {
    }
}

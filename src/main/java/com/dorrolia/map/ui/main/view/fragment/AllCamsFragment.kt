/*
 * Lists every camera loaded from Firebase through AllCamsViewModel and sends row actions back to
 * it. onViewCreated attaches the observers: a successful load sorts the cameras newest first and
 * rebuilds the adapter, a deletion removes that camera and rebuilds, and the loading flag toggles
 * a progress overlay. Each rebuild copies favourite, recent and id values from the local database
 * onto cameras with the same video URL. Favourite taps, plays and deletes from the adapter go to
 * the view model, and plays also open the video player.
 */
package com.dorrolia.map.ui.main.view.fragment

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.dorrolia.map.data.api.Status
import com.dorrolia.map.data.model.AllCamsModel
import com.dorrolia.map.databinding.FragmentAllCamsBinding
import com.dorrolia.map.ui.base.ViewModelFactory
import com.dorrolia.map.ui.main.adapter.AllCamsAdapter
import com.dorrolia.map.ui.main.callbacks.AllCamsClickListener
import com.dorrolia.map.ui.main.view.activity.VideoPlayerActivity
import com.dorrolia.map.ui.main.viewmodel.AllCamsViewModel
import com.dorrolia.map.utils.Coroutines

class AllCamsFragment : Fragment(), AllCamsClickListener {

    private lateinit var binding: FragmentAllCamsBinding
    private lateinit var viewModel: AllCamsViewModel
    lateinit var adapter: AllCamsAdapter
    /**
     * Replaced on each successful load; the adapter and the click handlers work on this same list
     * object.
     */
    lateinit var allCamsList: ArrayList<AllCamsModel>

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = FragmentAllCamsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModel()
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(viewModelStore, ViewModelFactory())[AllCamsViewModel::class.java]
        // The fetch starts before the observers are attached; LiveData still delivers its latest
        // value once it is observed.
        viewModel.getAllCameraListFromFirebase()
        viewModel.allCamsListLiveData.observe(viewLifecycleOwner) {
            when (it.status) {
                Status.SUCCESS -> {
                    // A null payload is skipped, so the previous list stays on screen.
                    it.data?.let {
                        // Sorted newest first by numeric timeStamp, for example 300 before 100.
                        if (it.size > 1)
                            it.sortByDescending {
                                it.timeStamp.toLong()
                            }
                        allCamsList = it
                        initAdapter()
                    }
                }

                else -> {

                }
            }
        }
        viewModel.isVideoDeleted.observe(viewLifecycleOwner) {
            // Needs allCamsList to exist, which happens only after a non-empty successful load.
            allCamsList.remove(it)
            initAdapter()
        }

        viewModel.isLoadingMutableLiveData.observe(viewLifecycleOwner) {
            binding.layoutProgressBar.isVisible = it
        }
    }

    private fun initAdapter() {
        // An empty result creates no adapter; it shows the empty-state view instead of the list.
        if (allCamsList.isNotEmpty()) {

            // Copy favourite/recent state and ids from the local database onto matching cameras
            val favouriteDataItem = viewModel.getFavouriteCameraListFromLocalDb()
            if (!favouriteDataItem.isNullOrEmpty())
                // Every local record is checked against every camera, so the work grows with both
                // sizes; if several cameras share a URL, they all get the same values.
                for (j in 0 until favouriteDataItem.size) {
                    for (i in 0 until allCamsList.size) {
                        if (allCamsList[i].videoURL == favouriteDataItem[j].videoURL) {
                            allCamsList[i].isFavourite = favouriteDataItem[j].isFavourite
                            allCamsList[i].isRecent = favouriteDataItem[j].isRecent
                            allCamsList[i].id = favouriteDataItem[j].id
                        }
                    }
                }
            // A new adapter is built on every rebuild rather than notifying the old one.
            adapter = AllCamsAdapter(allCamsList, this)
            binding.rvCamList.adapter = adapter
        }

        // The empty-state view and the list are shown one at a time.
        binding.tvEmptyResult.isVisible = allCamsList.isEmpty()
        binding.rvCamList.isVisible = allCamsList.isNotEmpty()
        binding.layoutList.isGone = allCamsList.isEmpty()
    }

    override fun onFavouriteClickListener(allCamsModel: AllCamsModel) {
        // Branches on the flags as they arrive: not favourite but recent keeps the record and
        // saves it as not favourite, not favourite and not recent deletes it from favourites, and
        // favourite saves it.
        if (allCamsModel.isFavourite.not() && allCamsModel.isRecent) {
            allCamsModel.isFavourite = false
            viewModel.updateData(allCamsModel).subscribe {
                if (it == true) {
                    allCamsList[allCamsList.indexOf(allCamsModel)].isFavourite = false
                    // notifyDataSetChanged must run on the main thread, so it is dispatched
                    // through Coroutines.main.
                    Coroutines.main {
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        } else if (!allCamsModel.isFavourite) {
            viewModel.deleteFromFavourite(allCamsModel)
        } else {
            viewModel.addCameraToFavouriteInLocalDb(allCamsModel)
        }
    }

    override fun onVideoPlayClick(allCamsModel: AllCamsModel) {
        // Marked recent before saving, so the local record lists it in recents.
        allCamsModel.isRecent = true
        viewModel.addCameraToFavouriteInLocalDb(allCamsModel)
        val intent = activity?.let { VideoPlayerActivity.getIntent(it, allCamsModel) }
        startActivity(intent)
    }

    override fun onDeleteClick(allCamsModel: AllCamsModel) {
        // The camera is deleted only after the user confirms with Yes.
        val builder: AlertDialog.Builder = AlertDialog.Builder(requireContext())
        builder.setTitle(allCamsModel.videoTitle)
        builder.setMessage("Are you sure you want to delete this video?")
        builder.setPositiveButton("Yes") { dialog, _ ->
            viewModel.deleteCameraInFirebase(allCamsModel)
            dialog.dismiss()
        }
        builder.setNegativeButton("No") { dialog, _ ->
            dialog.dismiss()

        }
        builder.create().show()
    }
}

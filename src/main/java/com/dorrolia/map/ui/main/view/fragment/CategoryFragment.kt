/*
 * Shows a category list and, under it, the cameras of the chosen category, driven by two view
 * models scoped to this fragment. onViewCreated observes three things: the category list, the
 * camera list and the loading flag. A category tap marks that category selected and asks
 * AllCamsViewModel to fetch its cameras; the result comes back through allCamsListLiveData. Before
 * a camera list is shown, it takes flags and ids from the local database. Favourite and play taps
 * write the camera back through the same view model.
 */
package com.dorrolia.map.ui.main.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.dorrolia.map.data.api.Status
import com.dorrolia.map.data.model.AllCamsModel
import com.dorrolia.map.data.model.CategoryModel
import com.dorrolia.map.databinding.FragmentCategoryBinding
import com.dorrolia.map.ui.base.ViewModelFactory
import com.dorrolia.map.ui.main.adapter.AllCamsAdapter
import com.dorrolia.map.ui.main.adapter.CateGoryListener
import com.dorrolia.map.ui.main.adapter.CategoryAdapter
import com.dorrolia.map.ui.main.callbacks.AllCamsClickListener
import com.dorrolia.map.ui.main.view.activity.VideoPlayerActivity
import com.dorrolia.map.ui.main.viewmodel.AllCamsViewModel
import com.dorrolia.map.ui.main.viewmodel.CategoryViewModel

/**
 * Lists the categories with their camera counts; a tap selects one and lists its cameras.
 */
class CategoryFragment : Fragment(), CateGoryListener, AllCamsClickListener {

    private lateinit var binding: FragmentCategoryBinding
    private lateinit var categoryViewModel: CategoryViewModel
    private lateinit var viewModel: AllCamsViewModel
    /**
     * Replaced by the loaded list on each successful result. Before the first load it is empty, so
     * onCategoryClick then has nothing to mark.
     */
    private var categoryList = ArrayList<CategoryModel>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentCategoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Keyed on this fragment's own viewModelStore, so both view models live as long as the
        // fragment rather than the activity, and other fragments get their own instances.
        categoryViewModel = ViewModelProvider(viewModelStore, ViewModelFactory())[CategoryViewModel::class.java]
        viewModel = ViewModelProvider(viewModelStore, ViewModelFactory())[AllCamsViewModel::class.java]
        categoryViewModel.getCategoryList().observe(viewLifecycleOwner) {
            // Only a successful result changes the list; loading and error results are ignored. A
            // null payload leaves the old adapter in place.
            if (it.status == Status.SUCCESS) {
                it.data?.let { data ->
                    categoryList = data
                    binding.rvCategory.adapter = CategoryAdapter(categoryList, this)
                }
            }
        }
        viewModel.allCamsListLiveData.observe(viewLifecycleOwner) {
            if (it.status == Status.SUCCESS) {
                val cameras = it.data ?: ArrayList()
                // Favourite/recent state and row ids from the local database, matched by videoURL
                // as on All cams, so the hearts match Room and a recent camera stays recent.
                val localCameras = viewModel.getFavouriteCameraListFromLocalDb() + viewModel.getRecentCameraListFromLocalDb()
                // Favourites come first in localCameras, so when a camera is in both lists the
                // values from its recent entry are applied last.
                for (local in localCameras) cameras.filter { camera -> camera.videoURL == local.videoURL }.forEach { camera ->
                    camera.isFavourite = local.isFavourite
                    camera.isRecent = local.isRecent
                    camera.id = local.id
                }
                binding.rvCamList.adapter = AllCamsAdapter(cameras, this)
            }
        }
        viewModel.isLoadingMutableLiveData.observe(viewLifecycleOwner) {
            binding.progressBar.isVisible = it
        }
    }

    override fun onCategoryClick(categoryModel: CategoryModel) {
        // Compares by identity, so only the tapped instance is marked, even if another item holds
        // equal data.
        categoryList.forEach { it.isSelected = it === categoryModel }
        binding.rvCategory.adapter?.notifyDataSetChanged()
        // Clears the old cameras at once, so the previous category's list is not shown while the
        // new fetch runs.
        binding.rvCamList.adapter = null
        viewModel.fetchCameraObject(categoryModel.id, false)
    }

    override fun onFavouriteClickListener(allCamsModel: AllCamsModel) {
        // A favourite is added. An unfavourited camera that is still recent is updated instead.
        // Any other camera goes through deleteFromFavourite.
        if (allCamsModel.isFavourite) {
            viewModel.addCameraToFavouriteInLocalDb(allCamsModel)
        } else if (allCamsModel.isRecent) {
            viewModel.updateCameraInLocalDB(allCamsModel)
        } else {
            viewModel.deleteFromFavourite(allCamsModel)
        }
    }

    override fun onVideoPlayClick(allCamsModel: AllCamsModel) {
        // Set before the write so the stored row is marked recent. The same add method as for
        // favourites writes it.
        allCamsModel.isRecent = true
        viewModel.addCameraToFavouriteInLocalDb(allCamsModel)
        startActivity(VideoPlayerActivity.getIntent(requireContext(), allCamsModel))
    }

    override fun onDeleteClick(allCamsModel: AllCamsModel) {
    }
}

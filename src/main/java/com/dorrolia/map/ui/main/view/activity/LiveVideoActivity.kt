/*
 * Hosts the camera screens in a four-page ViewPager2 that is driven by a bottom dashboard instead
 * of swipes. Each dashboard click moves the pager to a fixed index and highlights its icon through
 * setTabSelector. The page-change callback then repeats that highlighting and also toggles the
 * toolbar. The pages map as 0 all cams, 1 map, 2 categories and 3 favourite/recent. The adapter,
 * the click handlers and the callback must all keep this mapping in step.
 */
package com.dorrolia.map.ui.main.view.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.dorrolia.map.databinding.ActivityMainBinding
import com.dorrolia.map.ui.base.BaseActivity
import com.dorrolia.map.ui.main.inapppurchase.DialogShowingAds
import com.dorrolia.map.ui.main.view.fragment.AllCamsFragment
import com.dorrolia.map.ui.main.view.fragment.CamsMapFragment
import com.dorrolia.map.ui.main.view.fragment.CategoryFragment
import com.dorrolia.map.ui.main.view.fragment.FragmentFavouriteRecent

class LiveVideoActivity : BaseActivity() {

    private lateinit var binding: ActivityMainBinding
    private lateinit var viewPagerAdapter: ViewPagerAdapter
    var navigateBack = false
    val dialog = DialogShowingAds.newInstance()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        viewPagerAdapter = ViewPagerAdapter(supportFragmentManager)

        // With four pages, a limit of 4 keeps every other page alive, so switching tabs does not
        // recreate the fragments.
        binding.viewPager.offscreenPageLimit = 4

        binding.viewPager.adapter = viewPagerAdapter
        val vDashboard = binding.vDashboard

        // Starts on page 0 and highlights the all-cams icon directly, with an empty title.
        binding.viewPager.setCurrentItem(0, true)
        setTabSelector(vDashboard.ivAllcams, "")

        // Each handler sets both the index and the icon, and onPageSelected then applies the icon
        // and title for that index again.
        vDashboard.lyAllCams.setOnClickListener {
            binding.viewPager.setCurrentItem(0, true)
            setTabSelector(vDashboard.ivAllcams, "All Camera")

        }
        vDashboard.lyFavrt.setOnClickListener {
            binding.viewPager.setCurrentItem(3, true)
            setTabSelector(vDashboard.ivFavrt, "Favourite")
        }
        vDashboard.lyCategories.setOnClickListener {
            binding.viewPager.setCurrentItem(2, true)
            setTabSelector(vDashboard.ivCategory, "Category")
        }
        vDashboard.lyMap.setOnClickListener {
            binding.viewPager.setCurrentItem(1, true)
            setTabSelector(vDashboard.ivMap, "")
        }

        binding.ivBtnBackpress.setOnClickListener {
            onBackPressed()
        }

        // Swiping is disabled, so pages change only through the dashboard or setCurrentItem calls.
        binding.viewPager.isUserInputEnabled = false

        binding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Index 1, the map page, hides the toolbar row. Every other page shows it again,
                // so leaving the map restores it.
                if (position == 1) {
                    binding.rvToolbarView.visibility = View.GONE
                } else {
                    binding.rvToolbarView.visibility = View.VISIBLE
                }

                val vDashboard = binding.vDashboard

                when (position) {
                    0 -> setTabSelector(vDashboard.ivAllcams, "All Camera")
                    1 -> setTabSelector(vDashboard.ivMap, "")
                    2 -> setTabSelector(vDashboard.ivCategory, "Category")
                    3 -> setTabSelector(vDashboard.ivFavrt, "Favourite")

                    else -> setTabSelector(vDashboard.ivMap, "")
                }
            }
        })


    }

    /**
     * Clears all four dashboard icons before selecting one, so at most one stays selected; a null
     * view leaves none selected. The title replaces the tvMaintitle text, and an empty string
     * blanks it.
     */
    private fun setTabSelector(view: View?, title: String) {
        val vDashboard = binding.vDashboard
        vDashboard.ivAllcams.isSelected = false
        vDashboard.ivFavrt.isSelected = false
        vDashboard.ivCategory.isSelected = false
        vDashboard.ivMap.isSelected = false
        view?.isSelected = true
        binding.tvMaintitle.text = title
    }

    /**
     * Creates a new fragment whenever ViewPager2 needs a page it is not holding. The position
     * order here defines the tab indices used above.
     */
    inner class ViewPagerAdapter(fm: FragmentManager) :
        FragmentStateAdapter(this@LiveVideoActivity) {

        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> {
                    AllCamsFragment()
                }
                1 -> {
                    CamsMapFragment()
                }
                2 -> {
                    CategoryFragment()
                }
                3 -> {
                    FragmentFavouriteRecent()
                }


                else -> AllCamsFragment()

            }
        }

        /**
         * Fixed at 4 to match the four dashboard tabs. Raising it needs a new case in
         * createFragment, or the extra pages show AllCamsFragment.
         */
        override fun getItemCount(): Int {
            return 4
        }
    }
}

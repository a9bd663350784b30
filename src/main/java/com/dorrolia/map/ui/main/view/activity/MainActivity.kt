/*
 * Hosts the app's navigation drawer and toolbar around a navigation host, and routes back and up
 * presses through the drawer and nav controller. onCreate must set the toolbar first, then wire
 * the drawer to the nav controller, then attach the drawer listener, because each step uses state
 * the previous one assigns. Share, privacy and rate drawer items run actions from AppUtils instead
 * of navigating, and other screens can navigate through setFragment.
 */
package com.dorrolia.map.ui.main.view.activity

import android.app.Dialog
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController

import com.dorrolia.map.R
import com.dorrolia.map.databinding.ActivityMainOldBinding
import com.dorrolia.map.databinding.NavHeaderMainBinding
import com.dorrolia.map.ui.base.BaseActivity
import com.dorrolia.map.ui.main.view.fragment.MapFragment
import com.dorrolia.map.utils.AppUtils
import com.dorrolia.map.utils.ProgressDialog
import com.google.android.material.navigation.NavigationView

class MainActivity : BaseActivity(), MenuItem.OnMenuItemClickListener {

    private lateinit var binding: ActivityMainOldBinding
    private lateinit var appBarConfiguration: AppBarConfiguration
    private lateinit var headerBinding: NavHeaderMainBinding
    private lateinit var drawerLayout: DrawerLayout
    /**
     * Progress dialog built in onCreate and left public so hosted screens can show or dismiss it;
     * reading it before onCreate throws.
     */
    lateinit var dialog: Dialog
    /**
     * Read and reset only when the drawer finishes closing, so a set flag yields at most one toast
     * per close.
     */
    private var isClicked = false

    companion object {
        const val MAP_MY_LOCATION = "MAP_MY_LOCATION"
        const val MAP_MY_SATELLITE = "MAP_MY_SATELLITE"

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainOldBinding.inflate(layoutInflater)
        setContentView(binding.root)
        dialog= ProgressDialog.progressDialog(this)
        // The support action bar must exist before setupAppDrawer calls
        // setupActionBarWithNavController, which drives its title and icon.
        setupActionBar()
        setupAppDrawer()
        // Runs after setupAppDrawer because it reads drawerLayout, which is assigned there.
        manageClickListeners()

    }

    private fun manageClickListeners() {
        drawerLayout.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {}
            override fun onDrawerOpened(drawerView: View) {}
            override fun onDrawerClosed(drawerView: View) {
                if (isClicked) {
                    isClicked = false
                    Toast.makeText(this@MainActivity, "Clicked", Toast.LENGTH_SHORT).show()

                }
            }

            override fun onDrawerStateChanged(newState: Int) {}
        })
    }

    private fun setupAppDrawer() {
        drawerLayout = binding.drawerLayout
        val navView: NavigationView = binding.navView
        val navController = findNavController(R.id.nav_host_fragment_content_main)

        // Destinations in this set count as top level, so the toolbar shows the drawer toggle on
        // them rather than an up arrow.
        appBarConfiguration = AppBarConfiguration.Builder(
            setOf(
                R.id.nav_home, R.id.nav_share, R.id.nav_privacy, R.id.nav_rate_us
            )
        )
            .setOpenableLayout(drawerLayout)
            .setFallbackOnNavigateUpListener { false }
            .build()
        setupActionBarWithNavController(navController, appBarConfiguration)
        navView.setupWithNavController(navController)
        headerBinding = NavHeaderMainBinding.bind(binding.navView.getHeaderView(0))
        binding.txtVersion.text = "v18.0"
        val share = navView.menu.findItem(R.id.nav_share)
        val privacy = navView.menu.findItem(R.id.nav_privacy)
        val rate_us = navView.menu.findItem(R.id.nav_rate_us)
        val nav_add_data_to_firebase = navView.menu.findItem(R.id.nav_add_data_to_firebase)
        // Hidden so this item never appears in the drawer.
        nav_add_data_to_firebase.isVisible=false
        // Handling these items here means the click is consumed in onMenuItemClick and the
        // NavigationView does not navigate to a destination for them.
        share.setOnMenuItemClickListener(this)
        privacy.setOnMenuItemClickListener(this)
        rate_us.setOnMenuItemClickListener(this)
    }


    /**
     * actionHome must be an action or destination the nav controller can reach from the current
     * one, or navigate throws; bundle becomes the destination's arguments.
     */
    fun setFragment(actionHome: Int, bundle: Bundle) {
        val navController = findNavController(R.id.nav_host_fragment_content_main)
        navController.navigate(actionHome, bundle)
    }

    private fun setupActionBar() {
        setSupportActionBar(binding.appBarMain.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
    }


    /**
     * An open drawer takes the first back press and closes; otherwise the loop may pop the
     * fragment back stack once before normal back handling runs.
     */
    override fun onBackPressed() {
        val opened = drawerLayout.isDrawerOpen(GravityCompat.START)
        if (opened) {
            drawerLayout.closeDrawers()
        } else {
            for (fragment in supportFragmentManager.fragments) {
                if (fragment.javaClass.name == MapFragment.javaClass.name) {
                    supportFragmentManager.popBackStack()
                    break
                }
            }
            super.onBackPressed()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        val navController = findNavController(R.id.nav_host_fragment_content_main)
        // Goes up in the nav graph or, on a top-level destination, opens the drawer via the
        // configured openable layout.
        return navController.navigateUp(
            appBarConfiguration
        ) || super.onSupportNavigateUp()
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.nav_share -> {
                AppUtils.shareApp(this)
            }
            R.id.nav_privacy -> {
                AppUtils.openPrivacyPolicy(this)
            }
            R.id.nav_rate_us -> {
                AppUtils.launchMarket(this)
            }

        }


        // True consumes the click, so no other handler for these items runs.
        return true
    }
}

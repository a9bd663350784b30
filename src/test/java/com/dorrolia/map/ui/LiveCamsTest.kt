/*
 * Drives the live cams feature end to end under Robolectric. Before each test the Room tables are
 * emptied and four cameras in two categories are seeded through LiveCams, one of them with an
 * empty video URL. Most tests then open LiveVideoActivity from the home dashboard's card and reach
 * its ViewPager2 pages by their "f<position>" fragment tags. Lists are measured and laid out by
 * hand so their rows exist, and settle keeps running the main looper until a condition holds,
 * because results arrive asynchronously. Favourites and recents are checked by reading Room
 * through a fresh AllCamsRepository, and the last tests drive the player, the view models, a
 * schema migration and the connectivity snackbars directly.
 */
package com.dorrolia.map.ui

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.dorrolia.map.LiveCams
import com.dorrolia.map.MainScreen
import com.dorrolia.map.R
import com.dorrolia.map.data.api.Status
import com.dorrolia.map.data.database.AllCamDatabase
import com.dorrolia.map.data.model.AllCamsModel
import com.dorrolia.map.data.model.CategoryModel
import com.dorrolia.map.data.repository.AllCamsRepository
import com.dorrolia.map.data.repository.CategoryRepository
import com.dorrolia.map.stubs.ShadowBitmapDescriptorFactory
import com.dorrolia.map.stubs.ShadowGoogleMap
import com.dorrolia.map.stubs.ShadowMarker
import com.dorrolia.map.ui.main.view.activity.LiveVideoActivity
import com.dorrolia.map.ui.main.view.activity.VideoPlayerActivity
import com.dorrolia.map.ui.main.viewmodel.AllCamsViewModel
import com.dorrolia.map.ui.main.viewmodel.CategoryViewModel
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowNetworkInfo

/**
 * Native graphics mode makes bitmaps hold real pixels, which the map pin test reads back with
 * getPixel.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LiveCamsTest {
    /**
     * Set only by open. Both page and startedPlayerFor read it, so a test must call open before
     * using them.
     */
    private lateinit var activity: LiveVideoActivity

    @Before
    fun cameras() {
        // Empties the Room tables first, so favourites and recents written by an earlier test
        // never show up in localRows.
        AllCamDatabase.getDatabase()!!.clearAllTables()
        // Values are category, title, video URL, latitude, longitude and a last number. The all
        // cams list sorts on that last number, highest first: 300, 200, 100 gives New beach, City
        // square, Old beach.
        LiveCams.add("Beaches", "Old beach", "cam1", "41.9028", "12.4964", "100")
        LiveCams.add("Beaches", "New beach", "cam2", "43.7696", "11.2558", "300")
        // Empty video URL: this camera is left out of the all cams list (3 rows, not 4) and off
        // the map (3 pins). It still counts in its category, which the category test expects to
        // total 3 for Beaches.
        LiveCams.add("Beaches", "No video", "", "45.0", "9.0", "400")
        // The only camera given an explicit timeZoneId, and the only one in Cities.
        LiveCams.add("Cities", "City square", "cam3", "48.8566", "2.3522", "200", timeZoneId = "Europe/Paris")
    }

    /**
     * Removes what LiveCams added, so the next test's seed starts from nothing.
     */
    @After
    fun tearDown() = LiveCams.clear()

    /** Opens live cams as a person does: the home dashboard's Live cams card. */
    private fun open(): LiveVideoActivity {
        // Building MainScreen starts MainActivity. Under Robolectric, tapping the card only
        // records the intent, so the next line builds LiveVideoActivity by hand from that recorded
        // intent.
        val home = MainScreen()
        home.tap(R.id.cvLiveCams)
        activity = Robolectric.buildActivity(LiveVideoActivity::class.java, shadowOf(home.activity).nextStartedActivity)
            .setup().get()
        // Lets the first loads post their results before any test reads the pages.
        settle()
        return activity
    }

    /**
     * Runs at least one pass: it idles the main looper for 100 ms of virtual time, then checks the
     * condition. Between passes it sleeps 20 ms of real time so other threads can post back. With
     * the default condition it is a single pass; after 10 real seconds without success it throws.
     */
    private fun settle(until: () -> Boolean = { true }) {
        val deadline = System.currentTimeMillis() + 10_000
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (until()) return
            Thread.sleep(20)
        } while (System.currentTimeMillis() < deadline)
        throw AssertionError("timed out")
    }

    /**
     * FragmentStateAdapter tags each page "f" plus its item id, which by default is the position,
     * so page(1) is the cams map. The !! fails if that page was never created.
     */
    private fun page(position: Int): Fragment = activity.supportFragmentManager.findFragmentByTag("f$position")!!

    private fun rows(list: RecyclerView): List<View> {
        // A RecyclerView creates child rows only during layout, so the list is given a fixed 1080
        // by 4000 px. Rows that fall below that height would be missing from the result.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * Every row layout read this way must contain a tvTitle TextView, or findViewById returns null
     * and the call throws.
     */
    private fun titles(list: RecyclerView) = rows(list).map { it.findViewById<TextView>(R.id.tvTitle).text.toString() }

    /**
     * Builds a new repository on each call and returns the favourites as first and the recents as
     * second.
     */
    private fun localRows() = AllCamsRepository().let { it.favouriteCameraListFromLocalDb to it.recentCameraListFromLocalDb }

    /**
     * Each call takes one intent off the shadow's queue and returns null when none is left. Any
     * intent it finds must target VideoPlayerActivity, and the camera travels in it as a
     * Serializable extra.
     */
    private fun startedPlayerFor(): AllCamsModel? {
        val started = shadowOf(activity).nextStartedActivity ?: return null
        assertEquals(VideoPlayerActivity::class.java.name, started.component?.className)
        return started.getSerializableExtra("EXTRA_ALL_CAMS_MODEL") as AllCamsModel
    }

    @Test
    fun allCamsListsPlayableCamerasNewestFirst_favouriteIsKept_tapPlaysAndMarksRecent() {
        open()
        val list = page(0).requireView().findViewById<RecyclerView>(R.id.rv_cam_list)
        // Waits on itemCount, which counts items before any row is laid out.
        settle { list.adapter?.itemCount == 3 }
        assertEquals(listOf("New beach", "City square", "Old beach"), titles(list))
        val first = rows(list)[0]
        assertEquals("Italy", first.findViewById<TextView>(R.id.tvCountry).text.toString())
        // Only the shape is checked (hh:mm plus AM or PM), because the shown time depends on the
        // clock when the test runs.
        assertTrue(first.findViewById<TextView>(R.id.tvTime).text.matches(Regex("\\d\\d:\\d\\d [AP]M")))

        // Each heart tap writes to Room at once: after the first tap the favourites hold just
        // cam2, and after the second they are empty again.
        first.findViewById<View>(R.id.ivFavourite).performClick()
        assertTrue(first.findViewById<View>(R.id.ivFavourite).isSelected)
        assertEquals(listOf("cam2"), localRows().first.map { it.videoURL })
        first.findViewById<View>(R.id.ivFavourite).performClick()
        assertTrue(localRows().first.isEmpty())

        // A row tap does two things: it starts the player with that camera and stores the camera
        // as recent.
        rows(list)[1].performClick()
        assertEquals("cam3", startedPlayerFor()?.videoURL)
        assertEquals(listOf("cam3"), localRows().second.map { it.videoURL })
        // a recent camera that is favourited and then un-favourited stays as a recent one
        rows(list)[1].findViewById<View>(R.id.ivFavourite).performClick()
        rows(list)[1].findViewById<View>(R.id.ivFavourite).performClick()
        // Gives the looper one pass after the two heart taps before Room is read.
        settle()
        val (favourites, recents) = localRows()
        assertTrue(favourites.isEmpty())
        // Un-favouriting leaves the row in place while it is still marked recent.
        assertEquals(listOf("cam3"), recents.map { it.videoURL })
    }

    @Test
    fun camsMapPinsEachCameraWithABorderedThumbnail_pinTapPlays_mapTypeCycles() {
        open()
        val page = page(1)
        var map: GoogleMap? = null
        (page.childFragmentManager.findFragmentById(R.id.mapFragment) as SupportMapFragment).getMapAsync { map = it }
        // getMapAsync answers through the looper, so map stays null until settle runs it.
        settle { map != null }
        val shadowMap = Shadow.extract<ShadowGoogleMap>(map)
        // One pin for each playable camera.
        settle { shadowMap.markers.size == 3 }
        // Each marker carries an Int tag; keys 0, 1 and 2 show one pin per camera with no repeats.
        val byTag = shadowMap.markers.associateBy { it.tag as Int }
        assertEquals(setOf(0, 1, 2), byTag.keys)
        // The descriptor factory hands back the Bitmap the icon was made from, so the drawn
        // thumbnail can be checked: 128 by 88 px, with a white pixel at its top-left corner.
        val icon = ShadowBitmapDescriptorFactory.sourceOf(Shadow.extract<ShadowMarker>(byTag[0]!!).icon) as Bitmap
        assertEquals(128 to 88, icon.width to icon.height)
        assertEquals(Color.WHITE, icon.getPixel(0, 0))

        // True means the map's marker listener handled the click.
        assertTrue(shadowMap.clickMarker(byTag[0]!!))
        val played = startedPlayerFor()!!
        // The played camera is matched to the pin by position, using the latitude and longitude
        // strings from the model parsed to Double.
        assertEquals(LatLng(played.latitude.toDouble(), played.longitude.toDouble()), byTag[0]!!.position)
        // Playing a camera from the map also stores it as recent, and as the only recent.
        assertEquals(listOf(played.videoURL), localRows().second.map { it.videoURL })

        // The cams map starts on satellite, and one tap on the earth icon turns it to terrain.
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, map!!.mapType)
        page.requireView().findViewById<View>(R.id.icEarthMap).performClick()
        assertEquals(GoogleMap.MAP_TYPE_TERRAIN, map!!.mapType)

        // The device is placed before the tap so that, once permission is granted, there is a
        // position to centre on.
        MainScreen.deviceAt(48.8566, 2.3522)
        page.requireView().findViewById<View>(R.id.ivCurrentLocation).performClick()
        // The tap requests permission. Granting it and handing the result back to the activity, as
        // the system would, moves the camera to the device.
        val asked = shadowOf(activity).lastRequestedPermission
        MainScreen.grantLocation()
        // Two results, one for each of the two permissions requested.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(2) { PackageManager.PERMISSION_GRANTED })
        assertEquals(LatLng(48.8566, 2.3522), map!!.cameraPosition.target)
    }

    @Test
    fun camsMapWithNoCamerasTakesItsSpinnerDown() {
        // Removes the seed before opening, so the map page loads no cameras at all.
        LiveCams.clear()
        open()
        // Has no assertion of its own: the test passes only if settle sees the spinner gone before
        // its deadline.
        settle { page(1).requireView().findViewById<View>(R.id.layoutProgressBar).visibility == View.GONE }
    }

    @Test
    fun categoryTabListsCategories_aTapSelectsOneAndListsItsCameras_withTheirRoomState() {
        open()
        val all = page(0).requireView().findViewById<RecyclerView>(R.id.rv_cam_list)
        settle { all.adapter?.itemCount == 3 }
        // Favourites New beach (row 0) and then plays Old beach (row 2), so the category lists can
        // show both states read back from Room.
        rows(all)[0].findViewById<View>(R.id.ivFavourite).performClick()
        rows(all)[2].performClick()
        assertEquals("cam1", startedPlayerFor()?.videoURL)
        // The bottom tab moves the pager to page 2 and sets the title to Category.
        activity.findViewById<View>(R.id.ly_categories).performClick()
        settle()
        assertEquals(2, activity.findViewById<ViewPager2>(R.id.view_pager).currentItem)
        assertEquals("Category", activity.findViewById<TextView>(R.id.tv_maintitle).text.toString())
        val view = page(2).requireView()
        val categories = view.findViewById<RecyclerView>(R.id.rvCategory)
        // Two categories, Beaches and Cities.
        settle { categories.adapter?.itemCount == 2 }
        fun names() = rows(categories).map { it.findViewById<TextView>(R.id.textViewCategoryName) }
        val cities = names().single { it.text == "Cities" }
        (cities.parent as View).performClick()
        val cameras = view.findViewById<RecyclerView>(R.id.rvCamList)
        // Selecting Cities loads only its one camera.
        settle { cameras.adapter?.itemCount == 1 }
        assertEquals(listOf("City square"), titles(cameras))
        // The selected category's name takes the selected colour, and every other name stays
        // white.
        val selected = RuntimeEnvironment.getApplication().getColor(R.color.color_selected_category)
        assertEquals(mapOf("Cities" to selected, "Beaches" to Color.WHITE),
            names().associate { it.text.toString() to (it.background as ColorDrawable).color })

        // Cities asked again and Beaches at once: the answer for Cities comes too late to count
        (names().single { it.text == "Cities" }.parent as View).performClick()
        (names().single { it.text == "Beaches" }.parent as View).performClick()
        // Waits for the two playable Beaches cameras, which must not be replaced by the late
        // Cities answer.
        settle { cameras.adapter?.itemCount == 2 }
        assertEquals(setOf("Old beach", "New beach"), titles(cameras).toSet())
        assertEquals(Color.WHITE, (names().single { it.text == "Cities" }.background as ColorDrawable).color)
        fun heart(title: String) = rows(cameras).single { it.findViewById<TextView>(R.id.tvTitle).text == title }
            .findViewById<View>(R.id.ivFavourite)
        // Hearts show the Room state: New beach was favourited earlier, while Old beach was only
        // played.
        assertTrue(heart("New beach").isSelected)
        assertFalse(heart("Old beach").isSelected)
        // Favouriting the played Old beach keeps a single row: the one recent now has isFavourite
        // set and equals the cam1 entry among the favourites.
        heart("Old beach").performClick()
        val (favourites, recents) = localRows()
        assertTrue(recents.single().isFavourite)
        assertEquals(recents, favourites.filter { it.videoURL == "cam1" })
        rows(cameras)[0].performClick()
        // Either beach camera may come first in this list, so the player may get cam1 or cam2.
        assertTrue(startedPlayerFor()!!.videoURL in setOf("cam1", "cam2"))
    }

    @Test
    fun favouriteTabShowsFavouriteAndRecentCamerasFromRoom() {
        open()
        activity.findViewById<View>(R.id.ly_favrt).performClick()
        settle()
        assertEquals("Favourite", activity.findViewById<TextView>(R.id.tv_maintitle).text.toString())
        val view = page(3).requireView()
        val favourites = view.findViewById<RecyclerView>(R.id.rvFavourite)
        // Nothing has been favourited yet, so the list starts empty.
        assertEquals(0, favourites.adapter!!.itemCount)

        activity.findViewById<View>(R.id.ly_all_cams).performClick()
        settle()
        val all = page(0).requireView().findViewById<RecyclerView>(R.id.rv_cam_list)
        settle { all.adapter?.itemCount == 3 }
        // Favourites Old beach (row 2) and plays New beach (row 0), so each one should appear in a
        // different list.
        rows(all)[2].findViewById<View>(R.id.ivFavourite).performClick()
        rows(all)[0].performClick()

        activity.findViewById<View>(R.id.ly_favrt).performClick()
        settle()
        // Reads the same list view found at the start, after the tab has been left and shown
        // again.
        assertEquals(listOf("Old beach"), titles(favourites))
        assertEquals(listOf("New beach"), titles(view.findViewById(R.id.rvRecent)))
    }

    @Test
    fun playerLoadsTheEmbedPageOfTheEscapedVideoId() {
        // The video URL holds a quote and an angle bracket. The expected page has them
        // HTML-escaped as &#39; and &lt; inside the single-quoted src attribute.
        val camera = AllCamsModel(videoID = "doc1", videoTitle = "Quay", videoURL = "a'b<c")
        val player = Robolectric.buildActivity(
            VideoPlayerActivity::class.java, VideoPlayerActivity.getIntent(RuntimeEnvironment.getApplication(), camera)
        ).setup().get()
        // Robolectric's WebView shadow records the arguments of the last loadDataWithBaseURL call.
        val page = shadowOf(player.mBinding.webView).lastLoadDataWithBaseURL
        assertTrue(page.data.contains("src='https://www.youtube.com/embed/a&#39;b&lt;c?enablejsapi=1"))
        assertEquals("text/html", page.mimeType)
    }

    @Test
    fun favouriteOfAPlayedCameraReplacesItsRowInsteadOfAddingOne() {
        // Runs the view model directly, with no screen involved.
        val viewModel = AllCamsViewModel(AllCamsRepository())
        val camera = AllCamsModel(videoID = "doc9", videoTitle = "Harbour", videoURL = "cam9", isRecent = true)
        viewModel.addCameraToFavouriteInLocalDb(camera)
        // The same model is saved twice, first as recent only and then with isFavourite set. The
        // second save must replace the row, so favourites and recents come back as one identical
        // row.
        camera.isFavourite = true
        viewModel.addCameraToFavouriteInLocalDb(camera)
        val (favourites, recents) = localRows()
        assertEquals(listOf("cam9"), favourites.map { it.videoURL })
        assertEquals(favourites, recents)
    }

    @Test
    fun categoryListHoldsEachCategoryOnceItsCountIsIn_askedAgainOrEmpty() {
        // Collects every status the LiveData emits, to check that the first is LOADING and the
        // last is SUCCESS.
        val statuses = ArrayList<Status>()
        val viewModel = CategoryViewModel(CategoryRepository())
        val live = viewModel.getCategoryList()
        // Registered with observeForever, because there is no lifecycle owner here to observe
        // with.
        live.observeForever { statuses.add(it.status) }
        settle { live.value?.data?.size == 2 }
        assertEquals(Status.LOADING, statuses.first())
        assertEquals(Status.SUCCESS, statuses.last())
        // videoCount includes the camera with no video, so Beaches counts 3.
        assertEquals(mapOf("Beaches" to 3, "Cities" to 1), live.value!!.data!!.associate { it.name to it.videoCount })
        assertFalse(live.value!!.data!!.any(CategoryModel::isSelected))

        // A second request must not add the categories again; each name still appears once.
        viewModel.getCategoryList()
        settle()
        assertEquals(listOf("Beaches", "Cities"), live.value!!.data!!.map { it.name }.sorted())

        // With every camera removed, the request must still end in SUCCESS, now with an empty
        // list.
        LiveCams.clear()
        viewModel.getCategoryList()
        settle { live.value?.status == Status.SUCCESS && live.value?.data?.isEmpty() == true }
    }

    @Test
    fun aVersionOneDatabaseIsMigratedWithItsRowsKept() {
        // Writes a version-1 file by hand under the database name the test expects the app to use.
        // Its table has no timeStamp column.
        val file = RuntimeEnvironment.getApplication().getDatabasePath("live_earth_map.db")
        file.parentFile!!.mkdirs()
        SQLiteDatabase.openOrCreateDatabase(file, null).use {
            it.execSQL("CREATE TABLE allFavouriteTable (id INTEGER PRIMARY KEY AUTOINCREMENT, videoID TEXT NOT NULL, " +
                "videoTitle TEXT NOT NULL, videoURL TEXT, latitude TEXT NOT NULL, longitude TEXT NOT NULL, category TEXT NOT NULL, " +
                "city TEXT NOT NULL, country TEXT NOT NULL, isFavourite INTEGER NOT NULL, isRecent INTEGER NOT NULL, timeZoneId TEXT NOT NULL)")
            it.execSQL("INSERT INTO allFavouriteTable (videoID, videoTitle, videoURL, latitude, longitude, category, city, country, " +
                "isFavourite, isRecent, timeZoneId) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                arrayOf("doc1", "Harbour", "cam1", "41.9", "12.5", "Beaches", "Lazio", "Italy", 1, 0, "Europe/Rome"))
            // Sets the SQLite user_version to 1, the version Room reads when deciding which
            // migration to run on open.
            it.version = 1
        }
        // the app opens its database once a process; this test is a new start on the old file
        AllCamDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
        // Reading opens the old file anew. The kept row comes back with timeStamp "0", the value
        // the new column gets for existing rows.
        val favourite = localRows().first.single()
        assertEquals("cam1" to "0", favourite.videoURL to favourite.timeStamp)
    }

    @Test
    fun goingOfflineAndBackShowsSnackbars() {
        open()
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Saved so the connected state can be restored afterwards.
        val connected = manager.activeNetworkInfo
        fun network(info: NetworkInfo?) {
            shadowOf(manager).setActiveNetworkInfo(info)
            // After each network change the CONNECTIVITY_ACTION broadcast is sent by hand, then
            // the looper is settled so the app can react.
            RuntimeEnvironment.getApplication().sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
            settle()
        }
        fun shown(text: String) = activity.window.decorView.let { root ->
            val found = ArrayList<View>()
            // Searches the whole window's view tree for the snackbar text.
            root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
            found.isNotEmpty()
        }
        // A Wi-Fi network in the disconnected state.
        network(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED))
        assertTrue(shown("Oops! No Internet Connection. You are offline."))
        assertEquals(false, activity.isInternetAvailable.value)
        network(connected)
        assertTrue(shown("Great! You are back."))
        assertEquals(true, activity.isInternetAvailable.value)
    }
}

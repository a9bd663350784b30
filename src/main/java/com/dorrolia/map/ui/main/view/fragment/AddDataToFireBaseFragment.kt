/*
 * Collects a video URL, title and category from the form and, on submit, builds a camera record
 * before handing it to AddDataToFirebaseViewModel for saving. The flow rejects URLs whose last
 * segment is already in the loaded camera list. It then geocodes the title with an HTTP request
 * and reverse-geocodes the coordinates with Geocoder for state and country. Finally it fetches a
 * time zone and saves. initViewModel must run first, because the click listener and observers use
 * its lateinit view models, while LiveData observers fill the category spinner and allCamsList
 * asynchronously. addBulkVideos runs the same geocode-and-save path for every entry of a bundled
 * JSON resource.
 */
package com.dorrolia.map.ui.main.view.fragment

import android.app.AlertDialog
import android.location.Address
import android.location.Geocoder
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.dorrolia.map.R
import com.dorrolia.map.data.api.Status
import com.dorrolia.map.data.model.AllCamsModel
import com.dorrolia.map.data.model.CategoryModel
import com.dorrolia.map.databinding.FragmentAddDataToFirebaseBinding
import com.dorrolia.map.ui.base.ViewModelFactory
import com.dorrolia.map.ui.main.viewmodel.AddDataToFirebaseViewModel
import com.dorrolia.map.ui.main.viewmodel.AllCamsViewModel
import com.dorrolia.map.ui.main.viewmodel.CategoryViewModel
import com.dorrolia.map.utils.Coroutines
import org.apache.http.HttpEntity
import org.apache.http.HttpResponse
import org.apache.http.client.HttpClient
import org.apache.http.client.methods.HttpPost
import org.apache.http.impl.client.DefaultHttpClient
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import java.io.InputStream
import java.net.URLEncoder
import java.util.Calendar
import java.util.Locale
import com.dorrolia.map.utils.origin

class AddDataToFireBaseFragment() : Fragment(){
    private lateinit var addDataToFirebaseViewModel: AddDataToFirebaseViewModel
    // Empty until the camera list arrives, so a submit before then skips the duplicate check
    var allCamsList: List<AllCamsModel> = emptyList()
    /**
     * Assigned in onCreateView, so reading it before the view exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentAddDataToFirebaseBinding
    private lateinit var categoryViewModel: CategoryViewModel
    private lateinit var viewModel: AllCamsViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentAddDataToFirebaseBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before the listener and the added observer are set, since both dereference lateinit
        // view models created here.
        initViewModel()
        binding.buttonSubmit.setOnClickListener{
            // Index 0 is the "Select Category" entry inserted by setCategoryAdapter, so it counts
            // as no choice.
            if (binding.spinnerCategory.selectedItemPosition == 0){
                Toast.makeText(requireContext(), "Please select Category", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // The HTTP calls and Geocoder lookup run inside Coroutines.io, and every toast or
            // dialog is posted back through Coroutines.main.
            Coroutines.io {
                // The last path segment of the entered URL identifies the video
                val fileName = binding.videoUrl.text.toString().split("/")[binding.videoUrl.text.toString().split("/").size - 1]
                val listData = allCamsList.filter { it.videoURL == fileName }
               if(listData.isEmpty()){
                    val jsonObj: JSONObject = getLocationInfo(binding.videoTitle.text.toString())
                    // getLatLong returns false when any step throws, so any geocoding, lookup or
                    // parsing failure ends in this toast.
                    if (!getLatLong(jsonObj, binding.videoTitle.text.toString(), fileName, binding.spinnerCategory.selectedItem.toString()))
                        Coroutines.main { Toast.makeText(requireContext(), "Unable to add Video", Toast.LENGTH_SHORT).show() }
                }else Coroutines.main {
                    val dialogBuilder = AlertDialog.Builder(requireContext())
                    dialogBuilder.setTitle("Unable to add Video")
                        .setMessage("This video is already added")
                        .setPositiveButton(
                            "Dismiss"
                        ) { dialog, which -> dialog.dismiss() }
                    val alert = dialogBuilder.create()
                    alert.show()

                }
            }

        }

        // When added becomes true the URL and title fields are cleared, but the spinner keeps its
        // selection for the next entry.
        addDataToFirebaseViewModel.added.observe(viewLifecycleOwner) {
            if (it == true){
                binding.videoUrl.setText("")
                binding.videoTitle.setText("")
            }
        }
    }

    private fun initViewModel() {
        // Each provider uses this fragment's own viewModelStore, so these view models live and die
        // with the fragment rather than the activity.
        addDataToFirebaseViewModel = ViewModelProvider(viewModelStore, ViewModelFactory())[AddDataToFirebaseViewModel::class.java]
        categoryViewModel = ViewModelProvider(viewModelStore, ViewModelFactory())[CategoryViewModel::class.java]
        getCategoryList()
        viewModel = ViewModelProvider(viewModelStore, ViewModelFactory())[AllCamsViewModel::class.java]
        viewModel.getAllCameraListFromFirebase()
        viewModel.allCamsListLiveData.observe(viewLifecycleOwner) {
            when (it.status) {
                Status.SUCCESS -> {
                    // Only a SUCCESS result with data replaces the list; loading or error results
                    // leave the previous list in place.
                    it.data?.let { allCamsList = it }
                }
                else -> {}
            }
        }
    }

    private fun getCategoryList() {
        categoryViewModel.getCategoryList().observe(viewLifecycleOwner) {
            when (it.status) {
                Status.SUCCESS -> {
                    it.data?.let { setCategoryAdapter(it) }
                }
                else -> {}
            }
        }
    }

    private fun setCategoryAdapter(categories: ArrayList<CategoryModel>) {
        val categoryList:ArrayList<String> = ArrayList()
        // The placeholder shifts every real category up by one position, which is what the submit
        // check on position 0 depends on.
        categoryList.add(0, "Select Category")
        for(i in categories.indices){
            categoryList.add(categories[i].name)
        }
        val adapter: ArrayAdapter<String> = ArrayAdapter<String>(
            requireContext(),
            android.R.layout.simple_spinner_dropdown_item, categoryList
        )
        binding.spinnerCategory.adapter = adapter
    }

    /**
     * Returns an empty JSONObject when the request fails or the body is not valid JSON, because
     * the IOException is swallowed and the JSONException is caught. getLatLong then fails on the
     * missing "results" key.
     */
    fun getLocationInfo(address: String): JSONObject {
        val stringBuilder = StringBuilder()
        try {
            // The whole title is URL-encoded, so "&" or "#" in it stays part of the address.
            val encodedAddress = URLEncoder.encode(address, "UTF-8")
            val httppost = HttpPost(
                origin("https://maps.google.com") + "/maps/api/geocode/json?address=" + encodedAddress
                        + "&sensor=false&key=YOUR_API_KEY"
            )
            val client: HttpClient = DefaultHttpClient()
            val response: HttpResponse = client.execute(httppost)
            val entity: HttpEntity = response.getEntity()
            val stream: InputStream = entity.getContent()
            var b: Int
            // Reads one byte at a time and casts each to a Char, so a multi-byte UTF-8 character
            // in the response becomes several separate chars.
            while (stream.read().also { b = it } != -1) {
                stringBuilder.append(b.toChar())
            }
            stream.close()
            // Releases the client's connections; an exception before this line skips the shutdown.
            client.connectionManager.shutdown()
        } catch (e: IOException) {
        }
        var jsonObject = JSONObject()
        try {
            jsonObject = JSONObject(stringBuilder.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return jsonObject
    }

    /**
     * Returns true only when every step succeeds and the save request was issued. Any exception
     * (no results, an empty array, a missing field, a failed reverse geocode) returns false.
     */
    fun getLatLong(
        jsonObject: JSONObject,
        videoTitle: String,
        videoURL: String,
        category: String
    ): Boolean {
        var longitude = 0.0
        var latitude = 0.0
        var result: Boolean
        try {
            // Reads results[0].geometry.location.lng; only the first match is used when the
            // address is ambiguous.
            longitude = (jsonObject["results"] as JSONArray).getJSONObject(0).getJSONObject("geometry")
                .getJSONObject("location")
                .getDouble("lng")
            latitude = (jsonObject["results"] as JSONArray).getJSONObject(0).getJSONObject("geometry")
                .getJSONObject("location")
                .getDouble("lat")
            Log.e("latlong", "getLatLong: $latitude, $longitude")

            // context is null once the fragment is detached; gcd is then null and the cast below
            // throws, which is caught and returns false.
            val gcd = context?.let { Geocoder(it, Locale.getDefault()) }
            val addresses: List<Address> = gcd?.getFromLocation(latitude, longitude, 1) as List<Address>
            // Falls back from adminArea to locality, and stores "" when both are null.
            var state: String? = addresses[0].adminArea
            if (state == null) {
                state = addresses[0].locality
            }
            // A null countryName from the platform type throws on assignment to this non-null
            // String, which makes the method return false.
            val country: String = addresses[0].countryName
            val allCamsModel = AllCamsModel(
                null,
                "",
                videoTitle,
                videoURL,
                latitude.toString(),
                longitude.toString(),
                category,
                state?:"",
                country,
                isFavourite = false,
                isRecent = false,
                timeStamp = System.currentTimeMillis().toString()
            )
            // The record is passed on before its time zone is known; saving to Firebase happens
            // inside the time zone lookup, so a failed lookup skips the save and returns false.
            getTimeZoneFromGoogleAPI(allCamsModel)
            // True means addCameraInFirebase was called, not that Firebase confirmed the write.
            result = true
        } catch (e: Exception) {
            result = false
        }
        return result
    }

    /**
     * Sends the current time in seconds, e.g. 1700000000123 ms becomes timestamp=1700000000, so
     * the lookup reflects the daylight-saving state at submit time.
     */
    private fun getTimeZoneFromGoogleAPI(allCamsModel: AllCamsModel) {
        val stringBuilder = StringBuilder()
        try {
            val httppost = HttpPost(
                origin("https://maps.googleapis.com") + "/maps/api/timezone/json?location=" + allCamsModel.latitude + "," + allCamsModel.longitude + "&timestamp="
                        + Calendar.getInstance().timeInMillis / 1000 + "&key=YOUR_API_KEY"
            )
            val client: HttpClient = DefaultHttpClient()
            val response: HttpResponse = client.execute(httppost)
            val entity: HttpEntity = response.getEntity()
            val stream: InputStream = entity.getContent()
            var b: Int
            while (stream.read().also { b = it } != -1) {
                stringBuilder.append(b.toChar())
            }
            stream.close()
            client.connectionManager.shutdown()
        } catch (e: IOException) {
        }

        try {
            val jsonObject = JSONObject(stringBuilder.toString())
            // optString yields "" when timeZoneId is absent, e.g. in an error response, so such a
            // record is still saved with an empty zone.
            allCamsModel.timeZoneId = jsonObject.optString("timeZoneId")
            addDataToFirebaseViewModel.addCameraInFirebase(allCamsModel)
        } catch (e: JSONException) {
            e.printStackTrace()
            // Rethrown so that getLatLong's catch turns an unparseable time zone response into a
            // false result.
            throw e
        }
    }

    /**
     * Processes the array sequentially on one coroutine with two HTTP calls per entry.
     * getLatLong's result is ignored, so failed entries are skipped without notice and no
     * duplicate check against allCamsList is made.
     */
    fun addBulkVideos(){
        Coroutines.io {
            val inputStream: InputStream = resources.openRawResource(R.raw.liverestuarantcategoryjson)
            // use closes the reader, and with it the raw resource stream, once the text is read.
            val inputAsString = inputStream.bufferedReader().use { it.readText() }
            val arr = JSONArray(inputAsString)
            for (i in 0 until arr.length()) {
                val jsonObject = arr.getJSONObject(i)
                // Keeps only the last path segment, as the form submit does, so bulk and manual
                // entries store comparable videoURL values; a missing video_id gives "".
                val videoId = jsonObject.optString("video_id")
                    .split("/")[jsonObject.optString("video_id").split("/").size - 1]
                val jsonObj: JSONObject = getLocationInfo(jsonObject.optString("title"))
                getLatLong(
                    jsonObj,
                    jsonObject.optString("title"),
                    videoId,
                    jsonObject.optString("category_name")
                )
            }
        }
    }

    companion object {
        const val Live_Beach_Cam = "Live Beach Cam"
        const val Live_Cities_cam = "Live Cities cam"
        const val Nature_Live_Stream = "Nature Live Stream"
    }

}

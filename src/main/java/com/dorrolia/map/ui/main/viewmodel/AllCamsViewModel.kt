/*
 * Loads live cameras from Firestore into one list that it publishes through LiveData, and passes
 * favourite, recent and update calls to AllCamsRepository. Each fetch puts a new list into
 * allCamsList and keeps a reference to it. Each Firestore callback then checks that reference
 * against the current list, so only the newest fetch can append or post.
 * getAllCameraListFromFirebase starts one fetchCameraObject per category document. Deletes go
 * straight to Firestore and report success through isVideoDeleted.
 */
package com.dorrolia.map.ui.main.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dorrolia.map.data.api.Resource
import com.dorrolia.map.data.model.AllCamsModel
import com.dorrolia.map.data.repository.AllCamsRepository
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.QuerySnapshot
import io.reactivex.Observable

class AllCamsViewModel(private val allCamsRepository: AllCamsRepository) : ViewModel() {

    /**
     * Each fetch sets this before reading it. Reading it before the first fetch throws
     * UninitializedPropertyAccessException.
     */
    lateinit var allCamsList: ArrayList<AllCamsModel>
    val allCamsListLiveData = MutableLiveData<Resource<ArrayList<AllCamsModel>>>()
    val isLoadingMutableLiveData = MutableLiveData<Boolean>()
    /**
     * Receives the model passed to deleteCameraInFirebase once Firestore confirms the delete. A
     * failed delete posts nothing.
     */
    val isVideoDeleted = MutableLiveData<AllCamsModel>()

    /**
     * Each category document under live_cam triggers its own camera fetch, all appending to one
     * fresh list; loading turns off as soon as any one category finishes. An answer that comes
     * after a newer fetch has replaced the list is dropped.
     */
    fun getAllCameraListFromFirebase() {
        setLoading(true)
        allCamsList = ArrayList<AllCamsModel>()
        val list = allCamsList
        FirebaseFirestore.getInstance().collection(FIREBASE_DB_PATH_LIVE_CAM).get()
            .addOnCompleteListener { task: Task<QuerySnapshot> ->
                if (list !== allCamsList) return@addOnCompleteListener
                if (task.isSuccessful) {
                    // With no categories, no camera fetch runs, so loading has to be switched off
                    // here. Otherwise the category fetches switch it off.
                    if (task.result!!.documents.size > 0) {
                        for (i in 0 until task.result!!.documents.size) {
                            fetchCameraObject(task.result!!.documents[i].getId(), true)
                        }
                    } else {
                        setLoading(false)
                    }
                } else {
                    setLoading(false)
                }
            }
    }

    fun fetchCameraObject(id: String, isForAllCategory: Boolean) {
        setLoading(true)
        // A single-category fetch starts a new list, which also makes the answers of any earlier
        // fetch stale. Calls from getAllCameraListFromFirebase keep the list made there, so every
        // category appends to the same list.
        if (!isForAllCategory) allCamsList = ArrayList()
        val list = allCamsList
        FirebaseFirestore.getInstance()
            .collection(getCategoryPath(id))
            .get()
            .addOnCompleteListener { task: Task<QuerySnapshot> ->
                // A newer fetch replaced the list, so this answer is stale
                if (list !== allCamsList) return@addOnCompleteListener
                if (task.isSuccessful) {
                    for (i in 0 until task.result!!.documents.size) {
                        val allCamsModel = AllCamsModel()
                        allCamsModel.videoID = task.result!!.documents[i].getId()
                        allCamsModel.videoTitle =
                            task.result!!.documents[i]["videoTitle"].toString()
                        // Only videoURL stays null when its field is missing. The other fields
                        // call toString on a nullable value, so a missing field becomes the text
                        // "null".
                        allCamsModel.videoURL = task.result!!.documents[i]["videoURL"]?.toString()
                        allCamsModel.latitude = task.result!!.documents[i]["latitude"].toString()
                        allCamsModel.longitude = task.result!!.documents[i]["longitude"].toString()
                        allCamsModel.country = task.result!!.documents[i]["country"].toString()
                        allCamsModel.city = task.result!!.documents[i]["city"].toString()
                        allCamsModel.category = task.result!!.documents[i]["category"].toString()
                        allCamsModel.timeZoneId = task.result!!.documents[i]["timeZoneId"].toString()
                        // A camera whose video link is missing or empty is built but not listed.
                        // For example, of two documents where one has videoURL "", only one entry
                        // is added.
                        if (!allCamsModel.videoURL.isNullOrEmpty()) {
                            allCamsList.add(allCamsModel)
                        }
                        // This is set after the add, but on the same object, so listed cameras
                        // still get it. A missing timeStamp becomes "0".
                        allCamsModel.timeStamp =
                            if (task.result!!.documents[i]["timeStamp"] == null) "0" else task.result!!.documents[i]["timeStamp"].toString()

                        // Posts the same list object after every document, including skipped ones
                        // once the list is non-empty. Posts made before the main thread runs
                        // collapse into the last one, so observers may see only the final list.
                        if (allCamsList.size > 0) allCamsListLiveData.postValue(
                            Resource.success(
                                allCamsList
                            )
                        )
                    }
                    setLoading(false)
                } else {
                    setLoading(false)
                }
            }
    }

    fun addCameraToFavouriteInLocalDb(allCamsModel: AllCamsModel) {
        // A null result means the camera is not stored. Otherwise the stored entry is deleted and
        // the given model is added again, so it replaces the old entry.
        val isCameraAlreadyExists = allCamsRepository.isCameraExistsInLocalDB(allCamsModel.videoID)
        if (isCameraAlreadyExists == null) {
            allCamsRepository.addCameraToFavouriteInLocalDb(allCamsModel)
        } else {
            allCamsRepository.deleteCameraFromFavouriteInLocalDb(allCamsModel)
            allCamsRepository.addCameraToFavouriteInLocalDb(allCamsModel)
        }
    }

    fun deleteFromFavourite(allCamsModel: AllCamsModel) {
        allCamsRepository.deleteCameraFromFavouriteInLocalDb(allCamsModel)
    }

    fun updateCameraInLocalDB(allCamsModel: AllCamsModel) {
        allCamsRepository.updateCameraInFavouriteInLocalDb(allCamsModel)
    }

    fun updateData(allCamsModel: AllCamsModel): Observable<Boolean> {
        return allCamsRepository.updateData(allCamsModel)
    }

    fun getFavouriteCameraListFromLocalDb(): List<AllCamsModel> {
        return allCamsRepository.favouriteCameraListFromLocalDb
    }

    fun getRecentCameraListFromLocalDb(): List<AllCamsModel> {
        return allCamsRepository.recentCameraListFromLocalDb
    }

    fun deleteCameraInFirebase(allCamsModel: AllCamsModel) {
        // The document is found by passing the model's category field to getCategoryPath, with its
        // videoID as the document name.
        FirebaseFirestore.getInstance()
            .collection(getCategoryPath(allCamsModel.category))
            .document(allCamsModel.videoID)
            .delete()
            .addOnCompleteListener {
                if (it.isSuccessful) {
                    isVideoDeleted.postValue(allCamsModel)
                }
            }
    }

    private fun setLoading(isLoading: Boolean) {
        // postValue lets Firestore callbacks and other threads set the value. Observers receive it
        // later on the main thread.
        isLoadingMutableLiveData.postValue(isLoading)
    }

    companion object {
        const val FIREBASE_DB_PATH_LIVE_CAM = "/live_cam"
        const val FIREBASE_DB_PATH_CATEGORY_LIST = "/live_cam/category_list"
        const val FIREBASE_DB_PATH_NATURE_LIVE_STREAM = "/live_cam/Nature Live Stream/all_cams"

        /**
         * For example, "Nature Live Stream" gives "/live_cam/Nature Live Stream/all_cams", which
         * equals FIREBASE_DB_PATH_NATURE_LIVE_STREAM.
         */
        fun getCategoryPath(path: String): String {
            return FIREBASE_DB_PATH_LIVE_CAM + "/" + path + "/all_cams"
        }
    }
}

package com.dorrolia.map.data.repository

import com.dorrolia.map.data.database.AllCamDatabase
import com.dorrolia.map.data.database.dao.AllCamDao
import com.dorrolia.map.data.model.AllCamsModel
import io.reactivex.Observable

/** The cameras kept on the device (favourites and recents), in Room. */
class AllCamsRepository {
    /**
     * Read again on every access. The !! throws if the database is not yet available.
     */
    private val allCamDao: AllCamDao
        get() = AllCamDatabase.getDatabase()!!.allCams()

    /**
     * A null result from the DAO becomes an empty list, so callers never see null.
     */
    val favouriteCameraListFromLocalDb: List<AllCamsModel>
        get() = allCamDao.getFavouriteCameraListFromLocalDb() ?: emptyList()

    val recentCameraListFromLocalDb: List<AllCamsModel>
        get() = allCamDao.getRecentCameraListFromLocalDb() ?: emptyList()

    /**
     * Null when no stored row has this video id.
     */
    fun isCameraExistsInLocalDB(videoID: String): AllCamsModel? = allCamDao.isCameraExistsInLocalDB(videoID)

    fun addCameraToFavouriteInLocalDb(allCamsModel: AllCamsModel) = allCamDao.addFavouriteToLocalDb(withRowId(allCamsModel))

    fun deleteCameraFromFavouriteInLocalDb(allCamsModel: AllCamsModel) = allCamDao.deleteFromLocalDB(withRowId(allCamsModel))

    fun updateCameraInFavouriteInLocalDb(allCamsModel: AllCamsModel) = allCamDao.updateCameraInLocalDB(withRowId(allCamsModel))

    /**
     * The update runs only when subscribed, on the subscriber's thread, and then emits true.
     */
    fun updateData(allCamsModel: AllCamsModel): Observable<Boolean> = Observable.fromCallable {
        allCamDao.updateCameraInLocalDB(withRowId(allCamsModel))
        true
    }

    /**
     * Cameras from Firestore carry no row id until one is read back from Room, so the row of the
     * same video is looked up; without it an update or delete would miss the row and an insert
     * would add a second one.
     */
    private fun withRowId(allCamsModel: AllCamsModel): AllCamsModel {
        // The caller's object is changed in place, and the id is kept only when it was missing. A
        // camera with no stored row stays without an id.
        if (allCamsModel.id == null) allCamsModel.id = allCamDao.isCameraExistsInLocalDB(allCamsModel.videoID)?.id
        return allCamsModel
    }
}

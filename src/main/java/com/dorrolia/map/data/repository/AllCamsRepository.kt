package com.dorrolia.map.data.repository

import com.dorrolia.map.data.database.AllCamDatabase
import com.dorrolia.map.data.database.dao.AllCamDao
import com.dorrolia.map.data.model.AllCamsModel
import io.reactivex.Observable

/** The cameras kept on the device (favourites and recents), in Room. */
class AllCamsRepository {
    private val allCamDao: AllCamDao
        get() = AllCamDatabase.getDatabase()!!.allCams()

    val favouriteCameraListFromLocalDb: List<AllCamsModel>
        get() = allCamDao.getFavouriteCameraListFromLocalDb() ?: emptyList()

    val recentCameraListFromLocalDb: List<AllCamsModel>
        get() = allCamDao.getRecentCameraListFromLocalDb() ?: emptyList()

    fun isCameraExistsInLocalDB(videoID: String): AllCamsModel? = allCamDao.isCameraExistsInLocalDB(videoID)

    fun addCameraToFavouriteInLocalDb(allCamsModel: AllCamsModel) = allCamDao.addFavouriteToLocalDb(allCamsModel)

    fun deleteCameraFromFavouriteInLocalDb(allCamsModel: AllCamsModel) = allCamDao.deleteFromLocalDB(allCamsModel)

    fun updateCameraInFavouriteInLocalDb(allCamsModel: AllCamsModel) = allCamDao.updateCameraInLocalDB(allCamsModel)

    fun updateData(allCamsModel: AllCamsModel): Observable<Boolean> = Observable.fromCallable {
        allCamDao.updateCameraInLocalDB(allCamsModel)
        true
    }
}

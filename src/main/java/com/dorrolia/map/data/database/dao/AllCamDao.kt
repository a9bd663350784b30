/*
 * Room access to allFavouriteTable, where favourite and recent cameras share one table and are
 * told apart by their isFavourite and isRecent flags.
 */
package com.dorrolia.map.data.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.dorrolia.map.data.model.AllCamsModel

@Dao
interface AllCamDao {

    /**
     * A null id gets a generated key, so REPLACE overwrites only a row that has the same id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addFavouriteToLocalDb(allCamsModel: AllCamsModel)

    @Update
    fun updateCameraInLocalDB(allCamsModel: AllCamsModel)

    @Delete
    fun deleteFromLocalDB(allCamsModel: AllCamsModel)

    /**
     * Returns null when no row has this videoID.
     */
    @Query("SELECT * FROM allFavouriteTable WHERE videoID = :idd LIMIT 1")
    fun isCameraExistsInLocalDB(idd: String): AllCamsModel?

    @Query("SELECT * FROM allFavouriteTable where isFavourite = 1")
    fun getFavouriteCameraListFromLocalDb(): List<AllCamsModel>?

    @Query("SELECT * FROM allFavouriteTable where isRecent = 1")
    fun getRecentCameraListFromLocalDb(): List<AllCamsModel>?

}

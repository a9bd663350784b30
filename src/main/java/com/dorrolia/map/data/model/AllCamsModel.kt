/*
 * Room entity for one camera in allFavouriteTable, with a default for every field so it can be
 * built with no arguments.
 */
package com.dorrolia.map.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * Latitude, longitude and timeStamp are stored as strings, and timeStamp starts at "0".
 */
@Entity(tableName = "allFavouriteTable")
data class AllCamsModel(
    @PrimaryKey(autoGenerate = true) var id: Int? = null,
    var videoID: String = "",
    var videoTitle: String = "",
    var videoURL: String? = "",
    var latitude: String = "",
    var longitude: String = "",
    var category: String = "",
    var city: String = "",
    var country: String = "",
    var isFavourite: Boolean = false,
    var isRecent: Boolean = false,
    var timeZoneId: String = "",
    var timeStamp: String = "0"
) : Serializable

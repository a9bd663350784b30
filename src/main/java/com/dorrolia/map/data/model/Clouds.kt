package com.dorrolia.map.data.model

import com.google.gson.annotations.SerializedName

/** Model representing the clouds information. */
data class Clouds(
    @SerializedName("all") val all: Int
)

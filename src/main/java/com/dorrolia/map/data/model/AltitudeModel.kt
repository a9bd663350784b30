package com.dorrolia.map.data.model

import com.google.gson.annotations.SerializedName

/** Elevation API answer: one result per requested location. */
data class AltitudeModel(
    @SerializedName("results") val results: List<AltitudeResult>?
)

/**
 * Gson sets fields without the constructor, so a missing elevation reads as 0.0.
 */
data class AltitudeResult(
    @SerializedName("elevation") val elevation: Double
)

/*
 * Gson targets for the current weather answer. ResWeatherInfo holds the top-level fields and nests
 * Weather, Main, Sys and Wind under them. The @SerializedName keys tie each property to its JSON
 * key, so a Kotlin name can differ from the wire name, as feelsLike does for feels_like.
 */
package com.dorrolia.map.data.model

import com.google.gson.annotations.SerializedName

/** Current weather answer; temperatures in Kelvin, times in epoch seconds. */
data class ResWeatherInfo(
    @SerializedName("name") val name: String,
    @SerializedName("dt") val dt: Long,
    @SerializedName("weather") val weather: List<Weather>,
    @SerializedName("main") val main: Main,
    @SerializedName("sys") val sys: Sys,
    @SerializedName("wind") val wind: Wind,
    @SerializedName("clouds") val clouds: Clouds
)

/**
 * The JSON carries weather as an array, so the answer holds one Weather per entry.
 */
data class Weather(
    @SerializedName("description") val description: String,
    @SerializedName("icon") val icon: String
)

/**
 * The property names tempMin and tempMax map back to temp_min and temp_max through their
 * annotations.
 */
data class Main(
    @SerializedName("temp") val temp: Double,
    @SerializedName("feels_like") val feelsLike: Double,
    @SerializedName("temp_min") val tempMin: Double,
    @SerializedName("temp_max") val tempMax: Double,
    @SerializedName("pressure") val pressure: Int,
    @SerializedName("humidity") val humidity: Int
)

data class Sys(
    @SerializedName("sunrise") val sunrise: Long,
    @SerializedName("sunset") val sunset: Long
)

data class Wind(
    @SerializedName("speed") val speed: Double
)

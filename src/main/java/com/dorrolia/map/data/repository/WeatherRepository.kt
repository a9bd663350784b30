/*
 * Forwards a latitude and longitude pair, together with APP_KEY, to RetrofitClient.apiInterface.
 * The weather answer comes back as LiveData wrapped in Resource, and nothing is kept between
 * calls.
 */
package com.dorrolia.map.data.repository

import androidx.lifecycle.LiveData
import com.dorrolia.map.data.api.Resource
import com.dorrolia.map.data.api.RetrofitClient
import com.dorrolia.map.data.model.ResWeatherInfo

class WeatherRepository {
    fun getWeatherInfo(latitude: Double, longitude: Double): LiveData<Resource<ResWeatherInfo>> =
        RetrofitClient.apiInterface.getWeatherInfo(latitude, longitude, APP_KEY)

    companion object {
        // Passed as the third argument of getWeatherInfo on each call made here.
        const val APP_KEY = "YOUR_OPEN_WEATHER_API_KEY"
    }
}

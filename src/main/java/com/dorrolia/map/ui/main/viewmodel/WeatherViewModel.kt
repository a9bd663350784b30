/*
 * Passes latitude and longitude to WeatherRepository and returns its LiveData of Resource-wrapped
 * weather results as is, keeping no state of its own.
 */
package com.dorrolia.map.ui.main.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.dorrolia.map.data.api.Resource
import com.dorrolia.map.data.model.ResWeatherInfo
import com.dorrolia.map.data.repository.WeatherRepository

class WeatherViewModel(private val weatherRepository: WeatherRepository) : ViewModel() {

    fun getWeatherInfo(latitude: Double, longitude: Double): LiveData<Resource<ResWeatherInfo>> {
        return weatherRepository.getWeatherInfo(latitude, longitude)
    }
}

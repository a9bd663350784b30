/*
 * Passes a location string to AltitudeRepository and returns its LiveData of Resource-wrapped
 * altitude results as is, keeping no state of its own.
 */
package com.dorrolia.map.ui.main.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.dorrolia.map.data.api.Resource
import com.dorrolia.map.data.model.AltitudeModel
import com.dorrolia.map.data.repository.AltitudeRepository

class AltitudeViewModel(private val altitudeRepository: AltitudeRepository) : ViewModel() {

    fun getAltitude(location: String): LiveData<Resource<AltitudeModel>> {
        return altitudeRepository.getAltitude(location)
    }
}

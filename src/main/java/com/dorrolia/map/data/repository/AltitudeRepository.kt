/*
 * Passes a location string straight to RetrofitClient.googleApiInterface.getAltitude. The caller
 * gets the elevation answer back as LiveData of a Resource.
 */
package com.dorrolia.map.data.repository

import androidx.lifecycle.LiveData
import com.dorrolia.map.data.api.Resource
import com.dorrolia.map.data.api.RetrofitClient
import com.dorrolia.map.data.model.AltitudeModel

class AltitudeRepository {
    fun getAltitude(location: String): LiveData<Resource<AltitudeModel>> =
        RetrofitClient.googleApiInterface.getAltitude(location)
}

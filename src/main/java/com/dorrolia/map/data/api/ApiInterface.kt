/*
 * Declares the Retrofit endpoints that RetrofitClient turns into both shared clients, so each path
 * resolves against whichever base URL the chosen client uses. Suspend methods return the
 * Gson-decoded body directly; the others return LiveData of Resource, which Retrofit can build
 * only through a registered call adapter.
 */
package com.dorrolia.map.data.api

import androidx.lifecycle.LiveData
import com.dorrolia.map.data.model.AltitudeModel
import com.dorrolia.map.data.model.CategoryResult
import com.dorrolia.map.data.model.ResWeatherInfo
import java.util.HashMap
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface ApiInterface {
    @POST("")
    suspend fun sendDataToFireBase(@QueryMap queryMap: HashMap<String, String>): Any

    @GET("weather")
    fun getWeatherInfo(
        @Query("lat") latitude: Double,
        @Query("lon") longitude: Double,
        @Query("appid") appKey: String
    ): LiveData<Resource<ResWeatherInfo>>

    @GET("providers")
    suspend fun getCategoryList(@QueryMap queryMap: HashMap<String, String>): CategoryResult

    /**
     * Every query has a default value, so callers may omit any of them.
     */
    @GET("json")
    fun getAltitude(
        @Query("locations") location: String = "22.989024895619597,72.38841075450182",
        @Query("sensor") sensor: String = "true",
        @Query("key") key: String = "YOUR_GOOGLE_MAPS_API_KEY"
    ): LiveData<Resource<AltitudeModel>>
}

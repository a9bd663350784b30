/*
 * Lets Retrofit methods return LiveData<Resource<T>>. The factory claims only that return type and
 * returns null for any other, so other factories can handle it. Each adapted call becomes a
 * LiveData that enqueues the request once, on its first activation. It posts each result with
 * postValue, so the values are delivered on the main thread.
 */
package com.weather.info.api

import androidx.lifecycle.LiveData
import com.dorrolia.map.data.api.Resource
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.concurrent.atomic.AtomicBoolean
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Lets Retrofit interfaces return LiveData<Resource<T>>: the call starts when the LiveData first
 * becomes active and posts loading, then success with the body or error with the message.
 */
class LiveDataCallAdapterFactory : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != LiveData::class.java) return null
        // For a return type LiveData<Resource<User>>, observableType is Resource<User>, and the
        // adapter below receives User as the body type.
        val observableType = getParameterUpperBound(0, returnType as ParameterizedType)
        // A LiveData of anything but a parameterised Resource fails here with
        // IllegalArgumentException.
        require(getRawType(observableType) == Resource::class.java && observableType is ParameterizedType) {
            "LiveData must hold a Resource<T>"
        }
        return LiveDataCallAdapter<Any>(getParameterUpperBound(0, observableType))
    }
}

class LiveDataCallAdapter<R>(private val responseType: Type) : CallAdapter<R, LiveData<Resource<R>>> {
    override fun responseType(): Type = responseType

    override fun adapt(call: Call<R>): LiveData<Resource<R>> = object : LiveData<Resource<R>>() {
        private val started = AtomicBoolean(false)

        override fun onActive() {
            // Later activations, such as an observer returning, keep the last posted value instead
            // of sending the request again.
            if (started.compareAndSet(false, true)) {
                postValue(Resource.loading(null))
                call.enqueue(object : Callback<R> {
                    override fun onResponse(call: Call<R>, response: Response<R>) {
                        postValue(
                            if (response.isSuccessful) Resource.success(response.body())
                            else Resource.error(null, response.errorBody()?.string() ?: response.message())
                        )
                    }

                    override fun onFailure(call: Call<R>, throwable: Throwable) {
                        postValue(Resource.error(null, throwable.message ?: "Error Occurred!"))
                    }
                })
            }
        }
    }
}

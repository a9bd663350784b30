/*
 * Builds the app's two shared Retrofit clients, one for the weather base URL and one for the
 * elevation base URL, both created when the object is first accessed. Each client puts Conscrypt
 * first among security providers, logs full bodies, decodes JSON with Gson and adapts calls
 * through LiveDataCallAdapterFactory. The private helpers below assemble a separate OkHttpClient
 * with 30-second timeouts, logging set to NONE and a JSON Content-Type header.
 */
package com.dorrolia.map.data.api

import com.weather.info.api.LiveDataCallAdapterFactory
import java.security.Security
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.conscrypt.Conscrypt
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import com.dorrolia.map.utils.origin

object RetrofitClient {
    /**
     * Both URLs end with a slash, which Retrofit requires of a base URL so that relative paths
     * such as weather are appended to it.
     */
    private val BASE_URL = origin("https://api.openweathermap.org") + "/data/2.5/"
    private val GOOGLE_BASE_URL = origin("https://maps.googleapis.com") + "/maps/api/elevation/"
    /**
     * These must stay below the URL properties: object properties initialize in order, so moving
     * them up would hand a null base URL to the builder.
     */
    val apiInterface: ApiInterface = getRetrofit().create<ApiInterface>(ApiInterface::class.java)
    val googleApiInterface: ApiInterface =
        getGoogleRetrofit().create<ApiInterface>(ApiInterface::class.java)

    private fun getRetrofit(): Retrofit {
        // Insertion at position 1 gives Conscrypt the highest priority; a second insert under the
        // same provider name returns -1 and changes nothing.
        Security.insertProviderAt(Conscrypt.newProvider(), 1)
        val builder = OkHttpClient.Builder()
        val logging = HttpLoggingInterceptor()
        // BODY logs headers and full request and response bodies for every call.
        logging.level = HttpLoggingInterceptor.Level.BODY
        builder.addInterceptor(logging)
        val client = builder.build()
        return Retrofit.Builder()
            .baseUrl(BASE_URL)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(LiveDataCallAdapterFactory())
            .build()
    }

    private fun getGoogleRetrofit(): Retrofit {
        Security.insertProviderAt(Conscrypt.newProvider(), 1)
        val builder = OkHttpClient.Builder()
        val logging = HttpLoggingInterceptor()
        logging.level = HttpLoggingInterceptor.Level.BODY
        builder.addInterceptor(logging)
        val client = builder.build()
        return Retrofit.Builder()
            .baseUrl(GOOGLE_BASE_URL)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(LiveDataCallAdapterFactory())
            .build()
    }


    /**
     * Chains a cache-less builder through the timeout helper, then adds the header interceptor
     * after the logging one, so interceptors run in that order.
     */
    private fun okHttpClient(): OkHttpClient {
        val okHttpClientBuilder = OkHttpClient.Builder().cache(null).addInterceptor(logInterceptor())
        timeOutForOkHttpClient(okHttpClientBuilder)
        return okHttpClientBuilder.addInterceptor(headersInterceptor()).build()
    }

    private fun logInterceptor(): HttpLoggingInterceptor {
        val interceptor = HttpLoggingInterceptor()
        interceptor.level = HttpLoggingInterceptor.Level.NONE
        return interceptor
    }

    private fun timeOutForOkHttpClient(okHttpClientBuilder: OkHttpClient.Builder): OkHttpClient.Builder {
        okHttpClientBuilder.readTimeout(30, TimeUnit.SECONDS)
        okHttpClientBuilder.connectTimeout(30, TimeUnit.SECONDS)
        okHttpClientBuilder.writeTimeout(30, TimeUnit.SECONDS)
        return okHttpClientBuilder
    }

    private fun headersInterceptor(): Interceptor {
        // Requests are immutable, so the header is added to a rebuilt copy; addHeader appends
        // instead of replacing an existing Content-Type.
        return Interceptor { chain ->
            val original = chain.request()
            val request = original.newBuilder().addHeader("Content-Type", "application/json").build()
            chain.proceed(request)
        }
    }
}

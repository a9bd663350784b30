/*
 * Publishes the running Application object through a synchronized static getter, set once onCreate
 * runs.
 */
package com.dorrolia.map

import android.app.Application

class EarthMapApplication : Application() {
    companion object {
        @get:Synchronized
        var instance: EarthMapApplication? = null
            private set
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
    }


}

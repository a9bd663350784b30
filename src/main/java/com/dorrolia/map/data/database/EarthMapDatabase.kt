/*
 * Provides one shared Room database for User rows at schema version 1, stored in earthmap.db, with
 * UserDao reached through userDao on the returned instance. Callers may pass any Context.
 */
package com.dorrolia.map.data.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.dorrolia.map.data.database.dao.UserDao
import com.dorrolia.map.data.database.entity.User

@Database(entities = [User::class], version = 1, exportSchema = false)
abstract class EarthMapDatabase : RoomDatabase() {

    abstract fun userDao(): UserDao

    companion object {

        @Volatile
        private var INSTANCE: EarthMapDatabase? = null

        fun getDatabase(context: Context): EarthMapDatabase {

            // Builds one shared instance, checked again inside the lock; using the application
            // context keeps the database from holding an Activity.
            return INSTANCE ?: synchronized(this) {

                // No migrations or main-thread allowance are set, so raising the version needs a
                // migration here and queries must run off the main thread or Room throws.
                val instance = INSTANCE ?: Room.databaseBuilder(
                    context.applicationContext,
                    EarthMapDatabase::class.java,
                    "earthmap.db"
                ).build()

                INSTANCE = instance

                instance

            }
        }
    }

}

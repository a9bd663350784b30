/*
 * Opens the Room database holding AllCamsModel rows at schema version 2 as one lazily built shared
 * instance. It takes its context from the application singleton, so it yields null until that is
 * set, and upgrades version 1 files through a migration that adds one column.
 */
package com.dorrolia.map.data.database

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.dorrolia.map.EarthMapApplication
import com.dorrolia.map.data.database.dao.AllCamDao
import com.dorrolia.map.data.model.AllCamsModel

@Database(entities = [AllCamsModel::class], version = 2, exportSchema = false)
abstract class AllCamDatabase: RoomDatabase() {
    abstract fun allCams() : AllCamDao

    companion object {

        @Volatile
        private var INSTANCE: AllCamDatabase? = null

        fun getDatabase(): AllCamDatabase? {

            // Double-checked locking: the volatile read skips the lock once set; inside the lock
            // it is checked again, so a thread that waited uses the instance built meanwhile.
            return INSTANCE ?: synchronized(this) {

                // If the application instance is not yet set, this is null, INSTANCE stays null
                // and a later call tries again.
                val instance = INSTANCE ?:
                    EarthMapApplication.instance?.applicationContext?.let {
                        Room.databaseBuilder(
                            it,
                            AllCamDatabase::class.java,
                            "live_earth_map.db"
                        ).allowMainThreadQueries().addMigrations(MIGRATION_1_2).build()
                    }

                INSTANCE = instance
                instance
            }
        }

        private val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // SQLite needs a default when adding a NOT NULL column, so every existing row gets
                // the text '0'.
                database.execSQL("ALTER TABLE allFavouriteTable ADD COLUMN timeStamp TEXT DEFAULT '0' NOT NULL")
            }
        }

    }
}

/*
 * Room access to the users table: insert or replace, lookup by email, an existence check, a row
 * count and deletion.
 */
package com.dorrolia.map.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dorrolia.map.data.database.entity.User

@Dao
interface UserDao {

    /**
     * Because email has a unique index, inserting a user whose email is already stored replaces
     * that row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOrUpdateUser(user: User)

    @Query("SELECT * FROM users WHERE email = :email AND password = :password")
    fun loginUser(email: String, password: String): Boolean


    /**
     * The unique email index means at most one row matches.
     */
    @Query("SELECT * FROM users WHERE email = :email")
    fun getProfileData(email: String): User?


    @Query("SELECT EXISTS(SELECT 1 FROM users WHERE email = :email LIMIT 1)")
    fun checkForExistingUser(email: String): Boolean

    @Query("DELETE FROM users")
    fun deleteAll()

    @Query("Delete from users where id = :id")
    fun deleteUser(id: Int)

    @Query("SELECT COUNT(*) FROM users")
    fun getCount(): Int


}

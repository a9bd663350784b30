/*
 * Room entity for one stored user, keyed by a generated id, with email unique across all rows.
 */
package com.dorrolia.map.data.database.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "users",
    indices = [Index(value = ["email"], unique = true)]
)
/**
 * A null id lets Room generate the key on insert.
 */
data class User(
    @PrimaryKey(autoGenerate = true)
    val id: Int?,
    var firstName: String,
    var lastName: String,
    var email: String,
    var phoneNumber: String,
    var password: String,
    var profilePic: String,
    var address: String
)

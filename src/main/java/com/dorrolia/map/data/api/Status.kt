/*
 * Lists the three states a Resource can carry.
 */
package com.dorrolia.map.data.api

enum class Status
{
    SUCCESS,
    ERROR,
    LOADING
}

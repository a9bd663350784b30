/*
 * Holds one category's id, name, video count and selection flag.
 */
package com.dorrolia.map.data.model

data class CategoryModel(
    var id: String = "",
    var name: String = "",
    var videoCount: Int = 0,
    var isSelected: Boolean = false
)

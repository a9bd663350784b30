/*
 * One page of categories, with the current page and the total number of pages.
 */
package com.dorrolia.map.data.model

data class CategoryResult(
    val totalPages: Int,
    val currentPage: Int,
    val categoryModel: List<CategoryModel>
)

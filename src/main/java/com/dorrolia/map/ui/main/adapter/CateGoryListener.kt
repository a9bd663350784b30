package com.dorrolia.map.ui.main.adapter

import com.dorrolia.map.data.model.CategoryModel

/**
 * CategoryAdapter calls this with the model of the category row that was tapped.
 */
interface CateGoryListener {
    fun onCategoryClick(categoryModel: CategoryModel)
}

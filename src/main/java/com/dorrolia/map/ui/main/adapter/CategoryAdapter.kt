/*
 * Lists categories through data binding, drawing selected rows with a highlight colour and white
 * text, and the others white with grey text. A row tap marks that row's model as selected and
 * hands it to CateGoryListener. The adapter itself neither clears other selections nor redraws
 * rows, so the colours change only when a row is bound again.
 */
package com.dorrolia.map.ui.main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorrolia.map.R
import com.dorrolia.map.data.model.CategoryModel
import com.dorrolia.map.databinding.ItemCategoryAdapterBinding

class CategoryAdapter(
    private var categoryList: ArrayList<CategoryModel>,
    private val cateGoryListener: CateGoryListener,
) : RecyclerView.Adapter<CategoryAdapter.CategoryHolder>() {

    /**
     * Assigned in onCreateViewHolder before any bind, and used to resolve the colour resources.
     */
    lateinit var context: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryHolder {
        context = parent.context
        val binding =
            ItemCategoryAdapterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CategoryHolder(binding)
    }

    override fun onBindViewHolder(holder: CategoryHolder, position: Int) {
        val root = holder.binding
        root.categoryModel = categoryList[position]
        // Applies the new model to the layout now rather than on the next frame, so the recycled
        // row never shows the previous item.
        root.executePendingBindings()

        // Both branches set both colours because holders are reused across selected and unselected
        // rows.
        if (categoryList[position].isSelected) {
            root.textViewCategoryName.setBackgroundColor(context.getColor(R.color.color_selected_category))
            root.textViewCategoryName.setTextColor(context.getColor(R.color.colorWhite))
        } else {
            root.textViewCategoryName.setBackgroundColor(context.getColor(R.color.colorWhite))
            root.textViewCategoryName.setTextColor(context.getColor(android.R.color.darker_gray))
        }

        holder.itemView.setOnClickListener {
            // Uses the position captured at bind time and only sets the flag to true; other rows'
            // flags are left as they are.
            categoryList[position].isSelected = true
            cateGoryListener.onCategoryClick(categoryList[position])
        }
    }

    override fun getItemCount(): Int {
        return categoryList.size
    }

    class CategoryHolder(val binding: ItemCategoryAdapterBinding) :
        RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        override fun onClick(view: View?) {

        }
    }
}

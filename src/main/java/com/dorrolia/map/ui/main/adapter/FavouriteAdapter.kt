/*
 * Shows a fixed list of FavouriteModel items, one row each, by handing each item to the row
 * layout's data binding. All display logic lives in that layout; the adapter only binds and counts
 * items. The list is given at construction, and no method here replaces it.
 */
package com.dorrolia.map.ui.main.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorrolia.map.data.model.FavouriteModel
import com.dorrolia.map.databinding.ItemFavouriteAdapterBinding

class FavouriteAdapter(
    private var favouriteList: List<FavouriteModel>
) : RecyclerView.Adapter<FavouriteAdapter.FavouriteHolder>(){


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavouriteHolder {
        val binding = ItemFavouriteAdapterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FavouriteHolder(binding)
    }

    override fun onBindViewHolder(holder: FavouriteHolder, position: Int) {
        val root = holder.binding
        root.favouriteModel = favouriteList[position]
        // Forces the binding to apply immediately so a recycled row shows this item at once.
        root.executePendingBindings()
    }

    override fun getItemCount(): Int {
        return favouriteList.size
    }

    class FavouriteHolder(val binding: ItemFavouriteAdapterBinding): RecyclerView.ViewHolder(binding.root), View.OnClickListener{

        override fun onClick(view: View?) {

        }
    }

}

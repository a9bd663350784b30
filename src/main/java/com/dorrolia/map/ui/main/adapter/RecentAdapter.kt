/*
 * Shows a fixed list of RecentModel items through data binding, one row each. The row layout draws
 * every field from the bound model, and no click handling is attached here. The list comes only
 * from the constructor.
 */
package com.dorrolia.map.ui.main.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorrolia.map.data.model.RecentModel
import com.dorrolia.map.databinding.ItemRecentAdapterBinding

class RecentAdapter(
    private var recentList: List<RecentModel>
) : RecyclerView.Adapter<RecentAdapter.RecentHolder>(){

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecentHolder {
        val binding = ItemRecentAdapterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RecentHolder(binding)
    }

    override fun onBindViewHolder(holder: RecentHolder, position: Int) {
        val root = holder.binding
        root.recentModel = recentList[position]
        // Applies the bound model now rather than on the next frame, so a reused holder never
        // shows its previous item.
        root.executePendingBindings()


    }

    override fun getItemCount(): Int {
        return recentList.size
    }

    class RecentHolder(val binding: ItemRecentAdapterBinding): RecyclerView.ViewHolder(binding.root), View.OnClickListener{

        override fun onClick(view: View?) {

        }
    }
}

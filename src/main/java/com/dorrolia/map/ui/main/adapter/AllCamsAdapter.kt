/*
 * Shows each camera as a RecyclerView row with a video thumbnail loaded by Glide, its title,
 * country, the local time for its time zone and a favourite toggle. Favourite, delete and row taps
 * are all reported to the AllCamsClickListener with the row's model. The favourite tap changes the
 * model object held in the list, so the list keeps the new state when rows are rebound.
 */
package com.dorrolia.map.ui.main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dorrolia.map.data.model.AllCamsModel
import com.dorrolia.map.databinding.ItemAllCamsAdapterBinding
import com.dorrolia.map.ui.main.callbacks.AllCamsClickListener
import com.dorrolia.map.utils.getDateTime
import com.dorrolia.map.utils.origin

class AllCamsAdapter(
    private var allCamsList: List<AllCamsModel>,
    private val allCamsClickListener: AllCamsClickListener
) : RecyclerView.Adapter<AllCamsAdapter.AllCamsHolder>() {

    /**
     * Set from the parent in onCreateViewHolder, which RecyclerView always calls before any bind,
     * so Glide can use it in onBindViewHolder.
     */
    lateinit var context: Context



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AllCamsHolder {
        context = parent.context
        val binding =
            ItemAllCamsAdapterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AllCamsHolder(binding)
    }

    override fun onBindViewHolder(holder: AllCamsHolder, position: Int) {
        val videoURL = allCamsList[position].videoURL
        // Example: a URL ending in "/embed/abc" splits so that the last segment is "abc", and the
        // thumbnail path becomes "/vi/abc/0.jpg" after the origin.
        val urlSegments = videoURL?.split("/")
        // The last path segment of the video URL is the YouTube video id
        val thumbnailUrl = origin("https://img.youtube.com") + "/vi/${urlSegments?.last()}/0.jpg"
        val root = holder.binding
        val allCamsModel = allCamsList[position]
      Glide.with(context)
            .load(thumbnailUrl)
            .into(root.ivVideoImage)

        root.tvTitle.text = allCamsModel.videoTitle
        root.tvCountry.text = allCamsModel.country
        root.ivFavourite.isSelected = allCamsModel.isFavourite

        // The time text is cleared when the time zone is empty, so a recycled holder does not keep
        // another row's time.
        if (allCamsList[position].timeZoneId.isNotEmpty()) {
            root.tvTime.text = getDateTime(allCamsList[position].timeZoneId)
        } else {
            root.tvTime.text = ""
        }

        root.ivFavourite.setOnClickListener {
            // Flips the icon and the model flag together, then reports the model carrying its new
            // value.
            root.ivFavourite.isSelected = !allCamsModel.isFavourite
            allCamsModel.isFavourite = !allCamsModel.isFavourite
            allCamsClickListener.onFavouriteClickListener(allCamsModel)
        }
        // The delete view is hidden in this list, although its click handler is still attached.
        holder.binding.tvDelete.visibility=View.GONE
        root.tvDelete.setOnClickListener {
            allCamsClickListener.onDeleteClick(allCamsModel)
        }
        holder.itemView.setOnClickListener {
            allCamsClickListener.onVideoPlayClick(allCamsModel)
        }
    }

    override fun getItemCount(): Int {
        // Returns the same value as size, which is 0 for an empty list.
        return if (allCamsList.isNotEmpty()) allCamsList.size else 0
    }

    class AllCamsHolder(
        val binding: ItemAllCamsAdapterBinding
    ) :
        RecyclerView.ViewHolder(binding.root)
}

/*
 * Callback contract reporting favourite, video-play and delete actions, each with the affected
 * AllCamsModel.
 */
package com.dorrolia.map.ui.main.callbacks

import com.dorrolia.map.data.model.AllCamsModel

interface AllCamsClickListener {

    fun onFavouriteClickListener(allCamsModel: AllCamsModel)
    fun onVideoPlayClick(allCamsModel: AllCamsModel)
    fun onDeleteClick(allCamsModel: AllCamsModel)

}

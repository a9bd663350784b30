package com.dorrolia.map.data.model

/** Row model of the favourite list layout, which binds none of its fields. */
class FavouriteModel

package com.dorrolia.map.data.model

/** Row model of the recent list layout, which binds none of its fields. */
class RecentModel

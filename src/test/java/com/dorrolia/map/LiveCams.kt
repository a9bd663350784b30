/*
 * Test helper that writes camera documents into per-category Firestore collections, reads selected
 * fields back, and deletes what it wrote. Each path written to is remembered, so clear removes
 * documents only from collections that add has used. Reads take result straight from the Task.
 */
package com.dorrolia.map

import com.google.firebase.firestore.FirebaseFirestore

/** Cameras put into the Firestore stand-in through the paths the app writes, and taken out again (its Tasks are complete at once). */
object LiveCams {
    /**
     * A set, so several cameras in one category record their path only once.
     */
    private val paths = HashSet<String>()

    fun add(category: String, title: String, videoId: String, latitude: String, longitude: String, timeStamp: String,
            timeZoneId: String = "Europe/Rome") {
        val path = "/live_cam/$category/all_cams"
        paths.add(path)
        FirebaseFirestore.getInstance().collection(path).add(
            mapOf("videoTitle" to title, "videoURL" to videoId, "latitude" to latitude, "longitude" to longitude,
                "country" to "Italy", "city" to "Lazio", "category" to category, "timeZoneId" to timeZoneId,
                "timeStamp" to timeStamp)
        )
    }

    /**
     * A field missing from a document maps to null rather than being left out.
     */
    fun list(path: String): List<Map<String, Any?>> =
        FirebaseFirestore.getInstance().collection(path).get().result.documents.map { document ->
            listOf("videoTitle", "videoURL", "latitude", "longitude", "category", "city", "country", "timeZoneId")
                .associateWith { document[it] }
        }

    fun clear() {
        for (path in paths) {
            val collection = FirebaseFirestore.getInstance().collection(path)
            collection.get().result.documents.forEach { collection.document(it.id).delete() }
        }
        // Emptied after the deletes, so the next clear starts from the paths used since.
        paths.clear()
    }
}

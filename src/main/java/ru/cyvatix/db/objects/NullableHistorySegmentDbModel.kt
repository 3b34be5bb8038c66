/*
 * Mutable, all-nullable form of the history segment for Gson, so a JSON key that is absent leaves
 * its property null.
 */
package ru.cyvatix.db.objects

import com.google.gson.annotations.SerializedName

class NullableHistorySegmentDbModel {
    var origin: String? = null

    var destination: String? = null

    var date: String? = null

    @SerializedName("origin_type")
    var originType: String? = null

    @SerializedName("destination_type")
    var destinationType: String? = null
}

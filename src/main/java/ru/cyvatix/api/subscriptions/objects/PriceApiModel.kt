/*
 * Price value with an optional host; delta and updatedAt default to 0 and null and are never
 * reassigned here.
 */
package ru.cyvatix.api.subscriptions.objects

import com.google.gson.annotations.SerializedName

class PriceApiModel(
    val value: Long,
    val host: String? = null
) {
    var delta: Long = 0
        private set

    @SerializedName("updated_at")
    var updatedAt: String? = null
        private set
}

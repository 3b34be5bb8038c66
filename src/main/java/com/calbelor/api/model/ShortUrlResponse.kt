/*
 * Gson maps the JSON field shorturl onto shortUrl through SerializedName.
 */
package com.calbelor.api.model

import com.google.gson.annotations.SerializedName

data class ShortUrlResponse(
    @SerializedName("shorturl") val shortUrl: String
)

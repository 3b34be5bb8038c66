/*
 * Request body for a feedback report, with Gson mapping each property to the server's snake_case
 * key.
 */
package ru.cyvatix.api.buyreview.entity

import com.google.gson.annotations.SerializedName

/**
 * Only the first five values are required; comment, rate and reasons default to null.
 */
data class FeedbackReportParams(

    @SerializedName("gate")
    val gateId: String,
    @SerializedName("search_uuid")
    val searchId: String,
    @SerializedName("click_id")
    val clickId: String,
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("host")
    val host: String,
    @SerializedName("comment")
    val comment: String? = null,
    @SerializedName("rating")
    val rate: Int? = null,
    @SerializedName("reasons")
    val reasons: List<String>? = null
)

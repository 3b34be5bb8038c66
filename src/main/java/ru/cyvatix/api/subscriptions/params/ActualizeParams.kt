/*
 * Nests subscriber data under the JSON key subscriber and passes the token on to SignatureParams.
 */
package ru.cyvatix.api.subscriptions.params

import com.google.gson.annotations.SerializedName

class ActualizeParams(
    @SerializedName("subscriber")
    val subscriberParams: SubscriberParams,
    val token: String
) : SignatureParams(token)

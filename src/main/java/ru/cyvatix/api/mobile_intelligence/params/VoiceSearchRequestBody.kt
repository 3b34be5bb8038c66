package ru.cyvatix.api.mobile_intelligence.params

import com.google.gson.annotations.SerializedName

import ru.cyvatix.core.ads.api.entity.ClientInfo

/**
 * A spoken search request: the recognised text, to be turned into search params.
 */
class VoiceSearchRequestBody(
    @SerializedName("client_info") val clientInfo: ClientInfo,
    val text: String
)

/*
 * Request body that pairs client info with search info, which Gson writes under snake_case keys.
 */
package ru.cyvatix.api.mobile_intelligence.params

import com.google.gson.annotations.SerializedName

import ru.cyvatix.core.ads.api.entity.ClientInfo

class SmartCardsRequestBody(
    @SerializedName("client_info") val clientInfo: ClientInfo,
    @SerializedName("search_info") val searchInfo: SearchInfo
)

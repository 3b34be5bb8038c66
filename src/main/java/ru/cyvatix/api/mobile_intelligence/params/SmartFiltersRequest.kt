/*
 * Request body with optional client and search info, which Gson writes under snake_case keys. The
 * Builder collects either part before build.
 */
package ru.cyvatix.api.mobile_intelligence.params

import com.google.gson.annotations.SerializedName

import ru.cyvatix.core.ads.api.entity.ClientInfo

class SmartFiltersRequest(
    @SerializedName("client_info") val clientInfo: ClientInfo?,
    @SerializedName("search_info") val searchInfo: SearchInfo?
) {
    class Builder {
        private var clientInfo: ClientInfo? = null
        private var searchInfo: SearchInfo? = null

        fun clientInfo(clientInfo: ClientInfo) = apply { this.clientInfo = clientInfo }

        fun searchInfo(searchInfo: SearchInfo) = apply { this.searchInfo = searchInfo }

        /**
         * Parts that are never set stay null, so build works with none, one or both of them.
         */
        fun build() = SmartFiltersRequest(clientInfo, searchInfo)
    }
}

/*
 * Gson request body that puts client info and search info under "client_info" and "search_info";
 * both start null and are set after construction.
 */
package ru.cyvatix.api.directflights

import com.google.gson.annotations.SerializedName

import ru.cyvatix.api.mobile_intelligence.params.SearchInfo
import ru.cyvatix.core.ads.api.entity.ClientInfo

class DirectFlightsRequestBody {
    @SerializedName("client_info")
    var clientInfo: ClientInfo? = null

    @SerializedName("search_info")
    var searchInfo: SearchInfo? = null
}

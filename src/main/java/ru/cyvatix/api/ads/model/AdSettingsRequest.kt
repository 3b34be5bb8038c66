/*
 * Request body that puts the client info under the client_info JSON key.
 */
package ru.cyvatix.api.ads.model

import com.google.gson.annotations.SerializedName
import ru.cyvatix.core.ads.api.entity.ClientInfo

data class AdSettingsRequest(
        @SerializedName("client_info") val clientInfo: ClientInfo
)

/*
 * Gson request body pairing client info with an emplacement, under snake_case keys.
 */
package ru.cyvatix.core.ads.api.entity

import com.google.gson.annotations.SerializedName

data class AdsParams(

    @SerializedName("client_info")
    var clientInfo: ClientInfo,

    @SerializedName("emplacement")
    val emplacement: Emplacement
)

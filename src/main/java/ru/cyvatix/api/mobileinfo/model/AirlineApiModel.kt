/*
 * Gson model of one airline's contact details and reference links; every field is nullable and
 * defaults to null, so absent keys stay null.
 */
package ru.cyvatix.api.mobileinfo.model

import com.google.gson.annotations.SerializedName

data class AirlineApiModel(
    val code: String? = null,
    val name: String? = null,
    val address: String? = null,
    @SerializedName("phone_number") val phoneNumber: String? = null,
    val feedback: String? = null,
    @SerializedName("website_url") val websiteUrl: String? = null,
    @SerializedName("baggage_rules_url") val baggageRulesUrl: String? = null,
    @SerializedName("animals_rules_url") val animalRulesUrl: String? = null,
    @SerializedName("checkin_url") val checkinUrl: String? = null,
    @SerializedName("wiki_url") val wikiUrl: String? = null
)

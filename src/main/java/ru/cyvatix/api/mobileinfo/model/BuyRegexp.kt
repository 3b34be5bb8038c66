/*
 * Pairs a gate id with its list of ICU regular expressions, read from url_icu_regexps.
 */
package ru.cyvatix.api.mobileinfo.model

import com.google.gson.annotations.SerializedName

data class BuyRegexp(
        @SerializedName("gate_id")
        val gateId: String,
        @SerializedName("url_icu_regexps")
        val regexps: List<String>
)

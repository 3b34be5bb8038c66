/*
 * Gson model of a booking gate's contact, legal link, label and colour.
 */
package ru.cyvatix.api.assistedbooking

import com.google.gson.annotations.SerializedName

import kotlin.text.removeSurrounding

class AssistedGateInfo(
    val id: String,

    val contactNumber: String,

    @SerializedName("legal_url")
    val legalUrl: String,

    val label: String?,

    val primaryColor: String
) {

    /**
     * Removes « and » only when both are present, so "«Air»" becomes "Air", "«Air" stays as is and
     * null gives "".
     */
    val rawLabel: String
        get() = label?.removeSurrounding("«", "»") ?: ""
}

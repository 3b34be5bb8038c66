/*
 * Gson-mapped reply carrying an integration state and a legacy token; either field stays null when
 * its JSON key is absent.
 */
package ru.cyvatix.api.mobiletracking.entity

import com.google.gson.annotations.SerializedName

data class IntegrationResponse(
    @field:SerializedName("state") val status: String? = null,
    @field:SerializedName("legacy_token") val legacyToken: String? = null
) {

    companion object {

        const val WAITING = "waiting"
        const val COMPLETED = "completed"
    }
}

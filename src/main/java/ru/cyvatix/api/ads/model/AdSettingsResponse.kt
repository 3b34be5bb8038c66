/*
 * Response body of the ad settings endpoint; emplacements can be missing from the JSON, so the
 * list is nullable.
 */
package ru.cyvatix.api.ads.model

import com.google.gson.annotations.SerializedName

data class AdSettingsResponse(
        @SerializedName("emplacements") val emplacements: List<AdSettingsEmplacement>?
) {
    data class AdSettingsEmplacement(
            @SerializedName("id") val id: String
    )
}

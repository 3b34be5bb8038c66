/*
 * Wraps UserSettings so the JSON body nests them under a settings key.
 */
package ru.cyvatix.api.profile.entity

import com.google.gson.annotations.SerializedName

data class UserSettingsParams(
    @SerializedName("settings")
    val settings: UserSettings
)

/*
 * User profile; the JSON key id fills userId, while name and photo may be null.
 */
package ru.cyvatix.api.profile.entity

import com.google.gson.annotations.SerializedName

data class Profile(
    @SerializedName("id")
    val userId: String = "",
    val name: String? = null,
    val photo: String? = null
)

/*
 * Gson-serialized pair of tokens, written under the initial_token and current_token JSON keys.
 */
package ru.cyvatix.api.mobiletracking.params

import com.google.gson.annotations.SerializedName

data class TokenRelationParams(
    @SerializedName("initial_token") val initialToken: String,
    @SerializedName("current_token") val currentToken: String
)

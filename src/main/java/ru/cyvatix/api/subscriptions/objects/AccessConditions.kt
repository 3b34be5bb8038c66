/*
 * Holds a single access flag read from the user_required JSON key.
 */
package ru.cyvatix.api.subscriptions.objects

import com.google.gson.annotations.SerializedName

data class AccessConditions(
        @SerializedName("user_required")
        val userRequired: Boolean)

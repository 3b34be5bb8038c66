/*
 * Holds history entries, mapped to and from the "history_searches" key.
 */
package ru.cyvatix.api.history.entity

import com.google.gson.annotations.SerializedName

data class User(
    @SerializedName("history_searches") val historyItems: List<HistoryApiModel>
)

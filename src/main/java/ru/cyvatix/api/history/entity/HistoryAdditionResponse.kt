package ru.cyvatix.api.history.entity

import com.google.gson.annotations.SerializedName

class HistoryAdditionResponse(message: String, val info: Info) {
    // Gson fills info and skips the constructor, so the id is read from it; message is never stored.
    val serverId: Long
        get() = info.historySearch.id

    class Info(@SerializedName("history_search") val historySearch: HistorySearch)

    class HistorySearch(val id: Long)
}

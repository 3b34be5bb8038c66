package ru.cyvatix.api.history.entity

import com.google.gson.annotations.SerializedName

class HistoryAdditionResponse(message: String, info: Info) {
    val serverId: Long

    init {
        // Only the nested history_search id is kept; message is never stored.
        serverId = info.historySearch.id;
    }

    class Info(@SerializedName("history_search") val historySearch: HistorySearch)

    class HistorySearch(val id: Long)
}

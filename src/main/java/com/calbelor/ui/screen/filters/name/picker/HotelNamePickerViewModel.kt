/*
 * Lists the states the hotel-name picker shows: the initial query text, a search result of hotels
 * by id and name, or a request to close.
 */
package com.calbelor.ui.screen.filters.name.picker

sealed class HotelNamePickerViewModel {

    data class Initial(
        val query: String
    ) : HotelNamePickerViewModel()

    data class Search(
        val items: List<SearchItem>
    ) : HotelNamePickerViewModel() {
        data class SearchItem(
            val id: Int,
            val name: String
        )
    }

    object Close : HotelNamePickerViewModel()
}

package ru.cyvatix.screen.filters.ui.airports

import ru.cyvatix.base.R
import ru.cyvatix.screen.filters.ui.FiltersListItem
import ru.cyvatix.screen.filters.ui.common.FilterGroupPickerDelegate

/** The airports row of the filters list; a tap opens the airports picker. */
class AirportsFilterDelegate(callback: Callback) : FilterGroupPickerDelegate<FiltersListItem.AirportFiltersGroupItem>(
    FiltersListItem.AirportFiltersGroupItem::class.java, R.string.filters_title_section_airports, { it.filter }, callback::airportsFiltersClicked
) {
    interface Callback {
        fun airportsFiltersClicked()
    }
}

package ru.cyvatix.screen.filters.ui.airlines

import ru.cyvatix.base.R
import ru.cyvatix.screen.filters.ui.FiltersListItem
import ru.cyvatix.screen.filters.ui.common.FilterGroupPickerDelegate

/** The airlines row of the filters list; a tap opens the airlines picker. */
class AirlinesFilterDelegate(callback: Callback) : FilterGroupPickerDelegate<FiltersListItem.AirlineFiltersGroupItem>(
    FiltersListItem.AirlineFiltersGroupItem::class.java, R.string.filters_title_section_airlines, { it.filters }, callback::airlinesFiltersClicked
) {
    interface Callback {
        fun airlinesFiltersClicked()
    }
}

package ru.cyvatix.screen.filters.ui.aircrafts

import ru.cyvatix.base.R
import ru.cyvatix.screen.filters.ui.FiltersListItem
import ru.cyvatix.screen.filters.ui.common.FilterGroupPickerDelegate

/** The aircrafts row of the filters list; a tap opens the aircrafts picker. */
class AircraftsFilterDelegate(callback: Callback) : FilterGroupPickerDelegate<FiltersListItem.AircraftFiltersGroupItem>(
    FiltersListItem.AircraftFiltersGroupItem::class.java, R.string.filters_title_section_aircrafts, { it.filter }, callback::aircraftsFiltersClicked
) {
    interface Callback {
        fun aircraftsFiltersClicked()
    }
}

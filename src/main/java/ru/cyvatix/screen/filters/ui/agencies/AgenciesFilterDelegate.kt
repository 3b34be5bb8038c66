package ru.cyvatix.screen.filters.ui.agencies

import ru.cyvatix.base.R
import ru.cyvatix.screen.filters.ui.FiltersListItem
import ru.cyvatix.screen.filters.ui.common.FilterGroupPickerDelegate

/** The agencies row of the filters list; a tap opens the agencies picker. */
class AgenciesFilterDelegate(callback: Callback) : FilterGroupPickerDelegate<FiltersListItem.AgencyFiltersGroupItem>(
    FiltersListItem.AgencyFiltersGroupItem::class.java, R.string.filters_title_section_agencies, { it.filter }, callback::agenciesFiltersClicked
) {
    interface Callback {
        fun agenciesFiltersClicked()
    }
}

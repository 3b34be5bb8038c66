package ru.cyvatix.screen.filters.ui.aircrafts.picker.adapter

import android.content.res.Resources
import ru.cyvatix.base.R
import ru.cyvatix.screen.filters.ui.FiltersListItem.AircraftFilterItem
import ru.cyvatix.screen.filters.ui.common.CheckedPickerItemDelegate

/** An aircraft model of the aircrafts picker; a model the app doesn't know gets a plain title. */
class AircraftFilterDelegate : CheckedPickerItemDelegate<AircraftFilterItem>(AircraftFilterItem::class.java) {

    override fun title(item: AircraftFilterItem, res: Resources): String =
        item.title ?: res.getString(R.string.filters_title_unknown_aircraft)

    override fun filter(item: AircraftFilterItem) = item.filter

    override fun onClick(item: AircraftFilterItem, isChecked: Boolean) = item.filter.setEnabled(isChecked)
}

package ru.cyvatix.screen.filters.ui.airlines.picker.adapter

import android.content.res.Resources
import ru.cyvatix.base.R
import ru.cyvatix.screen.filters.ui.FiltersListItem.AllianceFilterItem
import ru.cyvatix.screen.filters.ui.common.CheckedPickerItemDelegate

/**
 * An alliance preset of the airlines picker: a tap selects or deselects it together with every
 * airline of the alliance (airlines of no alliance stand under an empty name).
 */
class AllianceFilterDelegate(
    private val listener: Listener
) : CheckedPickerItemDelegate<AllianceFilterItem>(AllianceFilterItem::class.java) {

    override fun title(item: AllianceFilterItem, res: Resources): String =
        item.filter.name.ifEmpty { res.getString(R.string.filters_label_no_alliance_airlines) }

    override fun filter(item: AllianceFilterItem) = item.filter

    override fun onClick(item: AllianceFilterItem, isChecked: Boolean) {
        item.filter.setEnabled(isChecked)
        listener.alliancePresetChecked(item.filter.name, isChecked)
    }

    interface Listener {
        fun alliancePresetChecked(name: String, checked: Boolean)
    }
}

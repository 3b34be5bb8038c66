/*
 * A picker row whose check state is derived from the whole airlines group rather than from one
 * filter. The base class watches the group, and isChecked recomputes the state on each emission. A
 * tap changes no filter here and only passes the requested state to the callback.
 */
package ru.cyvatix.screen.filters.ui.airlines.picker.adapter

import android.content.res.Resources
import ru.cyvatix.base.R
import ru.cyvatix.screen.filters.ui.FiltersListItem.SelectLowcostersItem
import ru.cyvatix.screen.filters.ui.common.CheckedPickerItemDelegate

/** Selects or deselects every low-cost airline; checked while all of them are selected. */
class SelectLowcostersDelegate(
    private val callback: Callback
) : CheckedPickerItemDelegate<SelectLowcostersItem>(SelectLowcostersItem::class.java) {

    override fun title(item: SelectLowcostersItem, res: Resources): String = res.getString(R.string.filters_title_select_lowcosters)

    /**
     * Returning the group makes the base class observe it, so toggling any airline recomputes this
     * row's check box.
     */
    override fun filter(item: SelectLowcostersItem) = item.filters

    override fun isChecked(item: SelectLowcostersItem): Boolean {
        // With three low-cost airlines and two enabled, the row is unchecked. A group with no
        // low-cost airlines never shows checked, because of the isNotEmpty test.
        val lowcosters = item.filters.items.filter { it.airline.isLowcost }
        return lowcosters.isNotEmpty() && lowcosters.all { it.isEnabled() }
    }

    /**
     * The box changes only after the callback updates the filters and the group emits.
     */
    override fun onClick(item: SelectLowcostersItem, isChecked: Boolean) = callback.selectLowcostersChecked(isChecked)

    interface Callback {
        fun selectLowcostersChecked(checked: Boolean)
    }
}

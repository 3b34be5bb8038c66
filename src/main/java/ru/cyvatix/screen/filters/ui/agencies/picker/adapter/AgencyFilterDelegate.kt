/*
 * Fills a picker row from an agency filter: the title is the agency label, and the logo url is
 * built from the agency id. A tap writes the requested check state into the filter, and the base
 * class's subscription then shows it in the check box.
 */
package ru.cyvatix.screen.filters.ui.agencies.picker.adapter

import android.content.res.Resources
import ru.cyvatix.api.ImageUrlProvider
import ru.cyvatix.screen.filters.ui.FiltersListItem.AgencyFilterItem
import ru.cyvatix.screen.filters.ui.common.CheckedPickerItemDelegate

/** An agency of the agencies picker with its logo; a tap selects or deselects it. */
class AgencyFilterDelegate : CheckedPickerItemDelegate<AgencyFilterItem>(AgencyFilterItem::class.java) {

    /**
     * The label may be null, in which case the base class leaves the title text empty.
     */
    override fun title(item: AgencyFilterItem, res: Resources): String? = item.filter.agency.label

    override fun iconUrl(item: AgencyFilterItem, res: Resources): String? = ImageUrlProvider.gateLogoImage(item.filter.agency.id)

    override fun filter(item: AgencyFilterItem) = item.filter

    /**
     * isChecked arrives as the inverse of the box's current state, so an unchecked agency becomes
     * enabled.
     */
    override fun onClick(item: AgencyFilterItem, isChecked: Boolean) = item.filter.setEnabled(isChecked)
}

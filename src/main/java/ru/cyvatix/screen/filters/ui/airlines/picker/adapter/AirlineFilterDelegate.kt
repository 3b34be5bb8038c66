/*
 * Fills a picker row from an airline filter with a name and a square logo sized to the row. A tap
 * enables or disables that airline's filter, and the check box follows through the base class's
 * subscription.
 */
package ru.cyvatix.screen.filters.ui.airlines.picker.adapter

import android.content.res.Resources
import ru.cyvatix.api.ImageUrlProvider
import ru.cyvatix.base.R
import ru.cyvatix.screen.filters.ui.FiltersListItem.AirlineFilterItem
import ru.cyvatix.screen.filters.ui.common.CheckedPickerItemDelegate

/** An airline of the airlines picker with its logo; a tap selects or deselects it. */
class AirlineFilterDelegate : CheckedPickerItemDelegate<AirlineFilterItem>(AirlineFilterItem::class.java) {

    /**
     * When the airline has no name, its IATA code is shown instead.
     */
    override fun title(item: AirlineFilterItem, res: Resources): String = item.filter.airline.name ?: item.filter.iata

    override fun iconUrl(item: AirlineFilterItem, res: Resources): String {
        // The dimension is resolved to pixels for the current device, so the requested logo image
        // matches the size it is drawn at.
        val size = res.getDimensionPixelSize(R.dimen.airline_square_logo_height)
        return ImageUrlProvider.airlineLogoSquareImage(item.filter.iata, null, size)
    }

    override fun filter(item: AirlineFilterItem) = item.filter

    override fun onClick(item: AirlineFilterItem, isChecked: Boolean) = item.filter.setEnabled(isChecked)
}

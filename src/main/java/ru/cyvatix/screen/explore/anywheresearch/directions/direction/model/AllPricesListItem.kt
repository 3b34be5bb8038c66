/*
 * Row model for an all-prices entry, carrying only an enabled flag.
 */
package ru.cyvatix.screen.explore.anywheresearch.directions.direction.model

import ru.cyvatix.screen.explore.anywheresearch.directions.model.AnywhereDirectionListItem

data class AllPricesListItem(
    val enabled: Boolean
) : AnywhereDirectionListItem

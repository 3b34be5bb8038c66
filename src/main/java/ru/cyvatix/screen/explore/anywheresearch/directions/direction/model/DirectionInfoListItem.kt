/*
 * Row model for direction details. The direction may be null, and isLoading defaults to false.
 */
package ru.cyvatix.screen.explore.anywheresearch.directions.direction.model

import ru.cyvatix.screen.explore.anywheresearch.directions.direction.DirectionView
import ru.cyvatix.screen.explore.anywheresearch.directions.model.AnywhereDirectionListItem

data class DirectionInfoListItem(
    val direction: DirectionView.Direction?,
    val isLoading: Boolean = false
) : AnywhereDirectionListItem {

    /**
     * Matches only another DirectionInfoListItem whose direction and isLoading are both equal.
     */
    override fun isSameItem(other: AnywhereDirectionListItem): Boolean =
        other is DirectionInfoListItem && this == other

}

/*
 * Row model for weekday filters, listing the days that cannot be picked and the days already
 * picked.
 */
package ru.cyvatix.screen.explore.anywheresearch.directions.direction.model

import org.threeten.bp.DayOfWeek
import ru.cyvatix.screen.explore.anywheresearch.directions.model.AnywhereDirectionListItem

data class AnywhereDirectionOffersFiltersListItem(
    val disabledWeekDays: List<DayOfWeek>,
    val selectedWeekDays: List<DayOfWeek>
) : AnywhereDirectionListItem {

    // Content is always treated as unchanged
    override fun isSameContent(other: AnywhereDirectionListItem): Boolean {
        // Because this returns true for any other item, changes to either weekday list never count
        // as a content change.
        return true
    }

}

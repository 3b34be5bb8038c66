/*
 * Row model for a dates-selection entry, holding only its enabled flag.
 */
package ru.cyvatix.screen.explore.anywheresearch.directions.direction.model

import ru.cyvatix.screen.explore.anywheresearch.directions.model.AnywhereDirectionListItem

data class DatesSelectionListItem(
    val enabled: Boolean
): AnywhereDirectionListItem

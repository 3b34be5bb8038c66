/*
 * Filter row model holding the full duration bounds, the selected duration sub-range, weekday
 * selections and an expanded state.
 */
package ru.cyvatix.screen.explore.anywheresearch.directions.direction.model

import org.threeten.bp.DayOfWeek
import ru.cyvatix.screen.common.model.ExpandableModel
import ru.cyvatix.screen.explore.anywheresearch.directions.model.AnywhereDirectionListItem

/**
 * Plain class, so equality is by reference. expandedState is private here and is only passed to
 * ExpandableModel.
 */
class JourneyDirectionFiltersItem(
    val minDuration: Int,
    val maxDuration: Int,
    val selectedMinDuration: Int,
    val selectedMaxDuration: Int,
    val allAvailableDaysSelected: Boolean,
    val disabledWeekDays: List<DayOfWeek>,
    val selectedWeekDays: List<DayOfWeek>,
    private val expandedState: Int
) : ExpandableModel(expandedState), AnywhereDirectionListItem

package ru.cyvatix.ui.views.calendarv2.view

import ru.cyvatix.base.R
import ru.cyvatix.ui.views.calendarv2.model.DayItem

/**
 * Turns a day into the drawable state of its cell: disabled, enabled, a single picked day, or
 * the start, middle or end of a picked range.
 */
object DayStateConverter {

    fun convert(model: DayItem): Int = convert(model, R.attr.cdv_state_range_start, R.attr.cdv_state_range_end)

    /**
     * In right-to-left layouts a range runs from right to left, so its ends swap their look.
     */
    fun convertRtl(model: DayItem): Int = convert(model, R.attr.cdv_state_range_end, R.attr.cdv_state_range_start)

    private fun convert(model: DayItem, startState: Int, endState: Int): Int {
        if (model.enableState == DayItem.EnableState.DISABLED) {
            return R.attr.cdv_state_disabled
        }
        val selected = model.dateSelector.selectedDates
        val date = model.date
        return when {
            selected.isEmpty() -> R.attr.cdv_state_enabled
            selected.size == 1 || selected.first() == selected.last() ->
                if (date == selected.first()) R.attr.cdv_state_selected else R.attr.cdv_state_enabled
            date == selected.first() -> startState
            date == selected.last() -> endState
            date.isAfter(selected.first()) && date.isBefore(selected.last()) -> R.attr.cdv_state_range_middle
            else -> R.attr.cdv_state_enabled
        }
    }
}

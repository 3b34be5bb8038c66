/*
 * Contract for a calendar day cell that redraws itself from a day model.
 */
package ru.cyvatix.ui.views.calendarv2.view

import ru.cyvatix.ui.views.calendarv2.model.BaseCalendarDayModel

interface BaseCalendarDayView {
    fun bind(model: BaseCalendarDayModel)
}

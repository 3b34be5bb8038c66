/*
 * Pairs a weekday with its display state. Equality and hashing cover both fields, so two models
 * differ when only the state changes.
 */
package ru.cyvatix.screen.discovery.journeycreation

import org.threeten.bp.DayOfWeek
import ru.cyvatix.ui.views.weekdays.viewmodel.WeekDayState

class WeekDayModel(val dayOfWeek: DayOfWeek, val state: WeekDayState) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WeekDayModel) return false

        if (dayOfWeek != other.dayOfWeek) return false
        if (state != other.state) return false

        return true
    }

    override fun hashCode(): Int {
        var result = dayOfWeek.hashCode()
        result = 31 * result + state.hashCode()
        return result
    }

    override fun toString(): String {
        return "WeekDayModel(dayOfWeek=$dayOfWeek, state=$state)"
    }
}

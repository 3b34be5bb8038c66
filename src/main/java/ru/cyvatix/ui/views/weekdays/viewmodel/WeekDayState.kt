/*
 * Lists the three states a weekday can be in: disabled, unselected or selected.
 */
package ru.cyvatix.ui.views.weekdays.viewmodel

enum class WeekDayState {
    DISABLED, UNSELECTED, SELECTED
}

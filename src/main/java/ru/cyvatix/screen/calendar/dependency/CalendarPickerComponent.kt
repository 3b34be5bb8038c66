/*
 * Declares the dependency contract through which the calendar picker presenter is obtained.
 */
package ru.cyvatix.screen.calendar.dependency

import ru.cyvatix.screen.calendar.presenter.CalendarPickerPresenter

interface CalendarPickerComponent {
    fun getCalendarPickerPresenter(): CalendarPickerPresenter
}

/*
 * Lets the presenter set the picker's calendar mode and its pre-selected months on the screen.
 */
package ru.cyvatix.screen.explore.anywheresearch.calendar

import com.hannesdorfmann.mosby.mvp.MvpView
import org.threeten.bp.LocalDate
import ru.cyvatix.ui.views.calendarv2.CalendarType

interface AnywhereDatePickerView : MvpView {
    fun initCalendar(range: CalendarType)

    fun initSelectedMonths(selectedMonths: Set<LocalDate>)
}

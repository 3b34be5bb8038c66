/*
 * A RecyclerView list adapter for the calendar that shows each CalendarViewItem through either a
 * month header delegate or a week delegate.
 */
package ru.cyvatix.ui.views.calendarv2

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

import ru.cyvatix.ui.views.calendarv2.factory.CalendarDayItemFactory
import ru.cyvatix.ui.views.calendarv2.model.CalendarViewItem

class CalendarV2Adapter(
    calendarSettings: CalendarSettings,
    dayItemFactory: CalendarDayItemFactory
) : ListDelegationAdapter<List<CalendarViewItem>>() {

    /**
     * The header delegate gets only the selector's external actions, while the week delegate gets
     * the full settings plus the day item factory.
     */
    init {
        with(delegatesManager) {
            addDelegate(
                CalendarViewDelegates.MonthHeaderDelegate(calendarSettings.calendarType.dateSelector.externalActions)
            )
            addDelegate(
                CalendarViewDelegates.WeekDelegate(calendarSettings, dayItemFactory)
            )
        }
    }
}

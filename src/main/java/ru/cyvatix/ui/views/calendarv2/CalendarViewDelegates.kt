/*
 * Supplies the two RecyclerView adapter delegates for a calendar list built from CalendarViewItem
 * entries: one for month header rows and one for week rows. The adapter picks a delegate by the
 * runtime type of each item. Binding a header fills in the month name and year, then publishes an
 * OnMonthShown action to the shared relay. A week row's view is built once from the calendar
 * settings and the day item factory, and each bind hands the WeekItem to that view.
 */
package ru.cyvatix.ui.views.calendarv2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.jakewharton.rxrelay2.PublishRelay

import ru.cyvatix.base.R
import ru.cyvatix.ui.views.calendarv2.factory.CalendarDayItemFactory
import ru.cyvatix.ui.views.calendarv2.model.CalendarViewItem
import ru.cyvatix.ui.views.calendarv2.model.MonthHeaderItem
import ru.cyvatix.ui.views.calendarv2.model.WeekItem
import ru.cyvatix.ui.views.calendarv2.view.WeekView

class CalendarViewDelegates {

    class MonthHeaderDelegate(
            private val externalActions: PublishRelay<CalendarViewAction>
    ) : AbsListItemAdapterDelegate<MonthHeaderItem, CalendarViewItem, MonthHeaderDelegate.MonthHeaderViewHolder>() {
        /**
         * The view is inflated against the parent for its layout params but with attachToRoot
         * false, because RecyclerView attaches item views itself.
         */
        override fun onCreateViewHolder(parent: ViewGroup): MonthHeaderViewHolder {
            val context = parent.context
            val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val view: View = layoutInflater.inflate(R.layout.item_calendar_month_header, parent, false)
            return MonthHeaderViewHolder(view)
        }

        /**
         * Only the item's type decides; the list and the position are not consulted.
         */
        override fun isForViewType(item: CalendarViewItem, items: List<CalendarViewItem>, position: Int): Boolean {
            return item is MonthHeaderItem
        }

        override fun onBindViewHolder(item: MonthHeaderItem, holder: MonthHeaderViewHolder, payloads: MutableList<Any>) {
            holder.bind(item)
        }

        /**
         * Declared inner so that bind can reach the enclosing delegate's externalActions relay.
         */
        inner class MonthHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            fun bind(item: MonthHeaderItem) {
                var monthView = itemView.findViewById<TextView>(R.id.monthTextView)
                // Month.value runs from 1 to 12 and the array is read zero-based, so March (3)
                // reads index 2; the array needs at least twelve entries.
                val months = itemView.resources.getStringArray(R.array.months)
                monthView.text = months[item.date.month.value - 1]

                var yearView = itemView.findViewById<TextView>(R.id.yearTextView)
                yearView.text = item.date.year.toString()

                // This fires on every bind, including rebinds after scrolling back, so subscribers
                // can receive the same month more than once.
                externalActions.accept(CalendarViewAction.OnMonthShown(item.date))
            }
        }

    }

    class WeekDelegate(
        private val calendarSettings: CalendarSettings,
        private val dayItemFactory: CalendarDayItemFactory
    ) : AbsListItemAdapterDelegate<WeekItem, CalendarViewItem, WeekDelegate.WeekViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup): WeekViewHolder {
            return WeekViewHolder(WeekView.create(parent, calendarSettings, dayItemFactory))
        }

        override fun isForViewType(item: CalendarViewItem, items: List<CalendarViewItem>, position: Int): Boolean {
            return item is WeekItem
        }

        /**
         * The cast holds because onCreateViewHolder always wraps a WeekView; payloads are ignored,
         * so every bind is a full bind.
         */
        override fun onBindViewHolder(item: WeekItem, holder: WeekViewHolder, payloads: MutableList<Any>) {
            (holder.itemView as WeekView).bind(item)
        }

        class WeekViewHolder(itemView: WeekView) : RecyclerView.ViewHolder(itemView)
    }

}

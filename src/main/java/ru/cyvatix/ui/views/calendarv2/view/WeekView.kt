/*
 * Horizontal row of seven day cells for one calendar week. create inflates the row, stores the
 * settings and factory, and adds seven factory-made cells sized from the settings with equal
 * weight. bind relies on those lateinit fields and children, so it must only be called on a view
 * built by create. bind walks forward one day at a time from the week start, asks the factory for
 * a model for each column and binds it to that child.
 */
package ru.cyvatix.ui.views.calendarv2.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import ru.cyvatix.base.R
import ru.cyvatix.ui.views.calendarv2.CalendarSettings
import ru.cyvatix.ui.views.calendarv2.factory.CalendarDayItemFactory
import ru.cyvatix.ui.views.calendarv2.model.WeekItem
import ru.cyvatix.utils.extentions.isRtl

class WeekView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    lateinit var calendarSettings: CalendarSettings
    lateinit var dayItemFactory: CalendarDayItemFactory

    companion object {
        fun create(parent: ViewGroup, calendarSettings: CalendarSettings, dayItemFactory: CalendarDayItemFactory): WeekView {
            val layoutInflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            return (layoutInflater.inflate(R.layout.item_calendar_week, parent, false) as WeekView).apply {
                this.calendarSettings = calendarSettings
                this.dayItemFactory = dayItemFactory
                for (i in 0..6) {
                    val view = dayItemFactory.createView(context) as View
                    addView(view)
                    // addView supplies default LinearLayout.LayoutParams, which this cast relies
                    // on; weight 1 splits any leftover width evenly across the seven cells.
                    val params = view.layoutParams as LinearLayout.LayoutParams
                    params.weight = 1f
                    params.width = calendarSettings.dayCellWidth
                    params.height = calendarSettings.dayCellHeight
                    view.layoutParams = params
                }
                requestLayout()
            }
        }
    }

    fun bind(model: WeekItem) {
        var currentDate = model.startDate
        //checks week days region for using right order
        val iterationProgression = if (isRtl) {
            // In right-to-left layouts the start date goes to child 6 and start date plus six days
            // to child 0.
            6 downTo 0 step 1
        } else {
            0..6 step 1
        }
        for (i in iterationProgression) {
            // The child index, not the day offset, is passed to the factory.
            val dayModel = dayItemFactory.createModel(currentDate, model.month, calendarSettings, i)
            (getChildAt(i) as BaseCalendarDayView).bind(dayModel)
            currentDate = currentDate.plusDays(1)
        }
    }
}

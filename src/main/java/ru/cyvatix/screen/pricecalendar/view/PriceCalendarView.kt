/*
 * Hosts the price graph and the price panel and drives them from the graph state model.
 * bindViewModel switches on the four state types. Loading disables and locks the graph and shows
 * progress, data or error re-enables and unlocks it and hides progress, and init only sets the
 * start date. Events from the graph listener, registered in onFinishInflate, update the month
 * label and price panel locally and are forwarded to callback.
 */
package ru.cyvatix.screen.pricecalendar.view

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import kotlinx.android.synthetic.main.price_calendar_view.view.*
import ru.cyvatix.base.R
import ru.cyvatix.screen.pricecalendar.view.graph.PriceCalendarGraphView
import ru.cyvatix.screen.pricecalendar.viewmodel.PriceCalendarViewModel
import ru.cyvatix.screen.pricecalendar.viewmodel.PriceCalendarViewModel.GraphViewModel.GraphDataViewModel
import ru.cyvatix.screen.pricecalendar.viewmodel.PriceCalendarViewModel.GraphViewModel.GraphErrorViewModel
import ru.cyvatix.screen.pricecalendar.viewmodel.PriceCalendarViewModel.GraphViewModel.GraphInitViewModel
import ru.cyvatix.screen.pricecalendar.viewmodel.PriceCalendarViewModel.GraphViewModel.GraphLoadingViewModel
import ru.cyvatix.ui.toast.Toasts
import ru.cyvatix.utils.DateUtils
import ru.cyvatix.utils.extentions.disable
import ru.cyvatix.utils.extentions.enable

class PriceCalendarView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    var callback: Callback? = null

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.price_calendar_view, this, true)
    }

    fun show() {
        priceCalendar.show()
    }

    fun setLimitedCalendar() {
        // Shows the compact calendar and hides the price panel, so later setPrice calls from the
        // listener update a panel that stays hidden.
        priceCalendar.showCompactCalendar()
        priceView.visibility = View.GONE
    }

    fun bindViewModel(viewModel: PriceCalendarViewModel.GraphViewModel) {
        when (viewModel) {
            is GraphDataViewModel -> {
                priceCalendar.enable()
                priceView.hideProgressBar()
                priceCalendar.setLockTouchEvents(false)
                // Data is applied after touches are unlocked and before the appearance animation
                // runs.
                priceCalendar.setPriceCalendarData(viewModel)
                priceCalendar.animateAppearance()
            }
            is GraphLoadingViewModel -> showPriceCalendarLoadingState()
            is GraphInitViewModel -> {
                priceCalendar.setStartDate(viewModel.startDate)
            }
            is GraphErrorViewModel -> {
                priceCalendar.enable()
                priceView.hideProgressBar()
                // Clears the graph instead of keeping the previous data, then reports the
                // throwable in a toast.
                priceCalendar.setEmptyPriceCalendarData()
                priceCalendar.setLockTouchEvents(false)
                Toasts.showUnknownError(context, viewModel.throwable)
            }
        }
    }

    override fun setOnClickListener(listener: OnClickListener?) {
        // The listener is set on the inner calendar and on this container, so both can deliver
        // clicks to it.
        priceCalendar.setOnClickListener(listener)
        super.setOnClickListener(listener)
    }

    fun showPriceCalendarLoadingState() {
        priceCalendar.disable()
        // Disables the graph and locks its touch events together. bindViewModel undoes both for
        // the data and error states, but not for init.
        priceCalendar.setLockTouchEvents(true)
        priceView.showProgressBar()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        priceCalendar.setListener(object : PriceCalendarGraphView.PriceCalendarListener {
            // The index is dropped. The callback takes the price before the cheapest flag, unlike
            // this listener.
            override fun onItemSelected(departDate: String, isCheapest: Boolean, index: Int, price: Long) {
                callback?.onDateSelected(departDate, price, isCheapest)
            }

            override fun onMonthChanged(monthIndex: Int, monthYearId: String) {
                // monthIndex indexes the nominative month names, so 0 gives the first name in that
                // array and the index must stay within its bounds.
                val months = DateUtils.getFormatSymbolsMonthsInNominative(context).months
                tvMonth.setText(months[monthIndex])
                callback?.onMonthChanged(monthIndex, monthYearId)
            }

            override fun onPriceChanged(price: Long, passengers: Int, backgroundPaint: Paint) {
                priceView.setPrice(price, passengers, backgroundPaint)
            }
        })
    }

    interface Callback {
        fun onMonthChanged(monthIndex: Int, monthYearId: String)
        fun onDateSelected(departDate: String, price: Long, isCheapest: Boolean)
    }
}

/*
 * Holds the search form's departure and return date views, shows the dates it is given, and
 * forwards taps on those views to one callback. The parent sets listener, calls updateView
 * whenever the dates change, and handles the departure, return and remove-return actions through
 * ReturnSearchViewCallback.
 */
package ru.cyvatix.screen.searchform.rootsearchform.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import ru.cyvatix.base.R
import ru.cyvatix.screen.searchform.simple.view.SimpleSearchDateView
import ru.cyvatix.utils.DateUtils
import ru.cyvatix.utils.Hacks

class SearchDateViewContainer(context: Context, attributeSet: AttributeSet) :
        LinearLayout(context, attributeSet) {

    /**
     * Must be assigned before the user can tap a date view, because a tap while it is unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var listener: ReturnSearchViewCallback

    init {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.search_date_view, this, true)

        // Runs after inflation because it looks up the child date views that the layout has just
        // added.
        setUpCallbacks()
    }

    fun updateView(departDate: String, returnDate: String, isMultiway: Boolean) {
        findViewById<SimpleSearchDateView>(R.id.departureDateView).updateView(departDate)
        findViewById<SimpleSearchDateView>(R.id.departureDateView).contentDescription = resources.getString(R.string.tb_departure_date, getReadableDate(departDate))

        findViewById<SimpleSearchDateView>(R.id.returnDateView).updateView(returnDate, isMultiway)
        // When the search is not multiway, the return view is described as not selected and
        // returnDate is never parsed.
        val date = if (isMultiway) getReadableDate(returnDate) else resources.getString(R.string.tb_not_selected)
        findViewById<SimpleSearchDateView>(R.id.returnDateView).contentDescription = resources.getString(R.string.tb_return_date, date)
    }

    fun setUpCallbacks() {
        findViewById<SimpleSearchDateView>(R.id.departureDateView).setOnClickListener {
            // A tap is dropped whenever Hacks.needToPreventDoubleClick returns true.
            if (!Hacks.needToPreventDoubleClick())
                this.listener.onDepartureClicked()
        }
        findViewById<SimpleSearchDateView>(R.id.returnDateView).onRemoveReturnClicked {
            this.listener.onRemoveReturnClicked()
        }
        findViewById<SimpleSearchDateView>(R.id.returnDateView).setOnClickListener {
            if (!Hacks.needToPreventDoubleClick())
                this.listener.onReturnClicked()
        }
    }

    /**
     * Expects dates in yyyy-MM-dd form and returns the day, the full month name and the weekday
     * for the spoken descriptions.
     */
    fun getReadableDate(date: String) : String = DateUtils.convertDateFromTo(date, "yyyy-MM-dd", "dd MMMM, EEEE")

    interface ReturnSearchViewCallback {
        fun onDepartureClicked()
        fun onReturnClicked()
        fun onRemoveReturnClicked()
    }
}

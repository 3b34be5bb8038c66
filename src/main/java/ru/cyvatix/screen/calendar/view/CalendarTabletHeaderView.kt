/*
 * Tablet calendar header that drives two child date buttons, depart and return, looked up by id on
 * every call. Callers set their text, which one is selected, the return button's dimming and their
 * hiding; onFinishInflate gives each button its icon once the layout's children exist. A null date
 * string leaves the button's current text as it is.
 */
package ru.cyvatix.screen.calendar.view

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

import ru.cyvatix.base.R

class CalendarTabletHeaderView(context: Context, attrs: AttributeSet) :
    RelativeLayout(context, attrs) {

    fun setDepartDateString(dateString: String?) {
        if (dateString != null) {
            findViewById<CalendarPickerDateButton>(R.id.departDateButton).setText(dateString)
        }
    }

    fun setReturnDateString(dateString: String?) {
        if (dateString != null) {
            findViewById<CalendarPickerDateButton>(R.id.returnDateButton).setText(dateString)
        }
    }

    /**
     * Index 0 selects depart and clears return; any other value, such as 1, selects return and
     * clears depart, so exactly one button stays selected.
     */
    fun selectDateTextView(diffDate: Int) {
        if (diffDate == DEPART_DIFF_INDEX) {
            findViewById<CalendarPickerDateButton>(R.id.departDateButton).isSelected = true
            findViewById<CalendarPickerDateButton>(R.id.returnDateButton).isSelected = false
        } else {
            findViewById<CalendarPickerDateButton>(R.id.returnDateButton).isSelected = true
            findViewById<CalendarPickerDateButton>(R.id.departDateButton).isSelected = false
        }
    }

    /**
     * Only the alpha changes, to 1.0 or 0.5; the view's enabled state is not touched.
     */
    fun setReturnDateEnabled(isEnabled: Boolean) {
        if (isEnabled) {
            findViewById<CalendarPickerDateButton>(R.id.returnDateButton).alpha = FULL_ALPHA
        } else {
            findViewById<CalendarPickerDateButton>(R.id.returnDateButton).alpha = HALF_ALPHA
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        findViewById<CalendarPickerDateButton>(R.id.departDateButton).setIcon(R.drawable.ic_calendar_depart)
        findViewById<CalendarPickerDateButton>(R.id.returnDateButton).setIcon(R.drawable.ic_calendar_return)
    }

    /**
     * Hides both buttons on false; true changes nothing.
     */
    fun setDatesVisible(isVisible: Boolean) {
        if (!isVisible) {
            findViewById<CalendarPickerDateButton>(R.id.departDateButton).visibility = GONE
            findViewById<CalendarPickerDateButton>(R.id.returnDateButton).visibility = GONE
        }
    }

    companion object {
        private const val DEPART_DIFF_INDEX = 0
        private const val HALF_ALPHA = 0.5f
        private const val FULL_ALPHA = 1.0f
    }
}

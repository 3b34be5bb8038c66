/*
 * Shows one trip date in the simple search form, with a calendar icon chosen by the
 * simple_search_type XML attribute and, in the return variant, a button that clears the return
 * date. The type is read before the layout is inflated and is applied right after, so the icon is
 * fixed at construction. Later updateView calls change the date text, and the two-argument form
 * also changes the button's visibility. Taps on the remove button go to the lambda registered
 * through onRemoveReturnClicked.
 */
package ru.cyvatix.screen.searchform.simple.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import kotlinx.android.synthetic.main.simple_search_date_view.view.*
import ru.cyvatix.base.R
import ru.cyvatix.utils.DateUtils
import ru.cyvatix.utils.Hacks

class SimpleSearchDateView constructor(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {

    private var type: Int = 0

    init {
        // Must run before setUpType below, because type keeps its default of 0 until the
        // attributes are read.
        getCustomAttributes(attrs)
        (this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.simple_search_date_view, this, true) as SimpleSearchDateView
        setUpType()
        // removeReturnListener is lateinit, so onRemoveReturnClicked must be called before the
        // first tap, or reading it throws UninitializedPropertyAccessException.
        btnRemoveReturn.setOnClickListener { if (!Hacks.needToPreventDoubleClick()) removeReturnDate() }
    }

    private fun removeReturnDate() {
        removeReturnListener()
    }

    fun updateView(date: String) {
        tvDate.text = formatDate(date)
    }

    fun updateView(date: String, returnEnabled: Boolean) {
        // When the return is disabled, the date argument is ignored and a fixed string replaces
        // it, with no remove button.
        if (returnEnabled) {
            btnRemoveReturn.visibility = View.VISIBLE
            tvDate.text = formatDate(date)
        } else {
            btnRemoveReturn.visibility = View.GONE
            tvDate.text = resources.getString(R.string.return_disabled_text)
        }
    }
    private lateinit var removeReturnListener: () -> Unit

    fun onRemoveReturnClicked(removeReturnListener: () -> Unit) {
        this.removeReturnListener = removeReturnListener
    }

    private fun getCustomAttributes(attrs: AttributeSet) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SimpleSearchDateView)
        // A missing attribute falls back to TYPE_DIRECT, so the icon is the direct one and the
        // remove button is hidden.
        type = typedArray.getInt(R.styleable.SimpleSearchDateView_simple_search_type, TYPE_DIRECT)
        typedArray.recycle()
    }

    private fun setUpType() {
        if (type == TYPE_DIRECT) {
            ivCalendarType.setImageResource(R.drawable.ic_direct_calendar)
            // A direct date cannot be removed, so its button is hidden for good unless the
            // two-argument updateView shows it again.
            btnRemoveReturn.visibility = View.GONE
        } else if (type == TYPE_RETURN) {
            ivCalendarType.setImageResource(R.drawable.ic_return_calendar)
        }
    }

    companion object {

        private val TYPE_DIRECT = 0
        private var TYPE_RETURN = 1
    }

    private fun formatDate(date: String): String {
        // Expects the incoming date as "yyyy-MM-dd" and renders it with the pattern "d MMMM, EE":
        // day number, full month name and short weekday.
        return DateUtils.convertDateFromToWithoutDot(date, "yyyy-MM-dd", "d MMMM, EE")
    }
}

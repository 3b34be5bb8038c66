package ru.cyvatix.screen.airportselector.autocomplete_airport.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import ru.cyvatix.BusProvider
import ru.cyvatix.base.R
import ru.cyvatix.otto_events.SearchToolbarTextChangedEvent

/**
 * The airport picker's query field (the phone's toolbar field, or the tablet's header): every
 * change of the text is posted on the bus, where the picker's presenter looks it up.
 */
class AutocompleteView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val editText = EditText(context).apply {
        setSingleLine()
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                BusProvider.getInstance().post(SearchToolbarTextChangedEvent(s.toString()))
            }
        })
    }

    init {
        addView(editText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /** The tablet header takes the app's colour whatever the picker (origin, destination or city). */
    fun initBackground(pickerType: Int) {
        setBackgroundColor(ContextCompat.getColor(context, R.color.primary))
    }

    fun setHintText(hint: String) {
        editText.hint = hint
    }

    fun focusOnEditText() {
        editText.requestFocus()
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }

    fun removeFocus() {
        editText.clearFocus()
    }
}

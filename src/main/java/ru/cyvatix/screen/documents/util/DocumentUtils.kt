/*
 * Helpers that configure a TextInputLayout as a date field and route its keyboard Next action to a
 * callback.
 */
package ru.cyvatix.screen.documents.util

import android.text.InputType
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import ru.cyvatix.ui.views.DateTextWatcher
import ru.cyvatix.ui.views.TextInputLayout

fun setUpDateInputView(input: TextInputLayout) {
    input.addTextChangedListener(DateTextWatcher(input))
    input.setInputType(InputType.TYPE_CLASS_DATETIME or InputType.TYPE_DATETIME_VARIATION_DATE or
            InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
    // Places the cursor after any text already present so typing continues at the end.
    input.setCursorPosition(input.text.length)
}

fun handleInputNextButtonPressed(input: TextInputLayout, listener: () -> Unit) {
    input.setOnEditorActionListener(object : TextView.OnEditorActionListener {
        override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                listener.invoke()
                return true
            }
            // Other editor actions return false so the default handling still runs.
            return false
        }
    })
}

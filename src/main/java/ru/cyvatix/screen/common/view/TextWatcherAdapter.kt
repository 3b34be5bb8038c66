package ru.cyvatix.screen.common.view

import android.text.Editable
import android.text.TextWatcher

/**
 *  TextWatcher implementation that does nothing to minimize boilerplate code.
 */
open class TextWatcherAdapter : TextWatcher {
    /**
     * Subclasses override only the callbacks they need; the rest stay empty.
     */
    override fun afterTextChanged(s: Editable) {}
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
}

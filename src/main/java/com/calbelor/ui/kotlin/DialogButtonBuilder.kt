/*
 * Holds one dialog button's text and click callback. The configuration lambda sets them, and
 * DialogBuilder reads them when wiring the button.
 */
package com.calbelor.ui.kotlin

import android.content.res.Resources
import androidx.annotation.StringRes

class DialogButtonBuilder(val resources: Resources) {

    internal var buttonText: String? = null
        private set
    internal var buttonListener: (() -> Unit)? = null
        private set

    fun setText(@StringRes stringId: Int){
        buttonText = resources.getString(stringId)
    }

    fun listener(listener: () -> Unit){
        buttonListener = listener
    }
}

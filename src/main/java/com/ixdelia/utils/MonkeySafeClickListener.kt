/*
 * Click listener base that ignores clicks arriving within 300 ms of the last accepted one;
 * subclasses implement onSafeClick, which runs only for accepted clicks.
 */
package com.ixdelia.utils

import android.view.View
import java.util.concurrent.TimeUnit

abstract class MonkeySafeClickListener : View.OnClickListener {
    private val doubleClickPreventer = DoubleClickPreventer(300, TimeUnit.MILLISECONDS)

    abstract fun onSafeClick(v: View)

    override fun onClick(v: View) {
        if (doubleClickPreventer.preventDoubleClick()) return
        onSafeClick(v)
    }
}

/*
 * Returns input that is already a Spannable as is, and has the platform factory wrap anything
 * else.
 */
package com.calbelor.ui.utils.span

import android.text.Spannable

class SpannableFactory : Spannable.Factory() {

    override fun newSpannable(sequence: CharSequence) = sequence as? Spannable
        ?: super.newSpannable(sequence)

    companion object {
        val INSTANCE = SpannableFactory()
    }
}

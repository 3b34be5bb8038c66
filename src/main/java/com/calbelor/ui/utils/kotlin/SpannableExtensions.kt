/*
 * Measures how wide a styled text needs to be to fit on one line.
 */
package com.calbelor.ui.utils.kotlin

import android.text.Spannable
import android.text.StaticLayout
import android.text.TextPaint

fun Spannable.desiredWidth(paint: TextPaint): Float =
        StaticLayout.getDesiredWidth(this, paint)

package com.calbelor.ui.screen.hotel.main.view

import android.view.View
import androidx.core.view.ViewCompat

/**
 * Moves a view up or down from where its last layout put it, and keeps the offset across layouts.
 */
class ViewOffsetHelper(private val view: View) {

    var layoutTop: Int = 0
        private set

    var topAndBottomOffset: Int = 0
        set(value) {
            if (field != value) {
                field = value
                updateOffsets()
            }
        }

    fun onViewLayout() {
        layoutTop = view.top
        updateOffsets()
    }

    private fun updateOffsets() {
        ViewCompat.offsetTopAndBottom(view, topAndBottomOffset - (view.top - layoutTop))
    }
}

/*
 * Bundles the listener, colours, sizes and locale that MonthView.create applies to a newly
 * inflated month view.
 */
package com.calbelor.ui.view.calendar

import java.util.Locale

import org.threeten.bp.LocalDate

data class MonthViewOptions(
    val listener: (MonthCellDescriptor) -> Unit,
    val today: LocalDate,
    val dividerColor: Int,
    val rowHeight: Int,
    val dayBackgroundResId: Int,
    val dayTextColorResId: Int,
    val titleTextColor: Int,
    val locale: Locale
)

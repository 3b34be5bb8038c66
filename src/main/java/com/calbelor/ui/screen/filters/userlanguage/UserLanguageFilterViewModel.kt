/*
 * Immutable state the view renders: title, both label checks, slider position.
 */
package com.calbelor.ui.screen.filters.userlanguage

data class UserLanguageFilterViewModel(
    val title: String,
    val lessLabelChecked: Boolean,
    val moreLabelChecked: Boolean,
    val sliderValue: Double
)

package ru.cyvatix.ui.dialogs.airlines.model

/**
 * One typo description in AirlineTypoDialog; isChecked follows its row's checkbox.
 */
class TypoModel(val text: String, var isChecked: Boolean = false)

package com.calbelor.ui.screen.searchform.nested.guests

/**
 * Gives access to the presenter of the guests picker.
 */
internal interface GuestsPickerComponent {

    fun presenter(): GuestsPickerPresenter
}

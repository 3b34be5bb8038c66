/*
 * Gives access to the guests picker presenter through one accessor.
 */
package com.calbelor.ui.screen.searchform.nested.guests

interface GuestsPickerComponent {

    fun presenter(): GuestsPickerPresenter
}

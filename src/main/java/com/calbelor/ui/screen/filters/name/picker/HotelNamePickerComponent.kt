/*
 * Gives the code that builds the picker access to its presenter.
 */
package com.calbelor.ui.screen.filters.name.picker

interface HotelNamePickerComponent {

    fun presenter(): HotelNamePickerPresenter
}

/*
 * Exposes the search form feature's parts: guests and destination picker components, a dates
 * picker component builder that is configured per picker type, and the form presenter.
 */
package com.calbelor.ui.screen.searchform.nested

import com.calbelor.ui.screen.searchform.nested.calendar.DatesPickerComponent
import com.calbelor.ui.screen.searchform.nested.destination.DestinationPickerComponent
import com.calbelor.ui.screen.searchform.nested.guests.GuestsPickerComponent

interface SearchFormFeatureComponent {
    fun guestsPickerComponent(): GuestsPickerComponent
    fun destinationPickerComponent(): DestinationPickerComponent
    fun datesPickerComponentBuilder(): DatesPickerComponent.Builder
    fun presenter(): SearchFormPresenter
}

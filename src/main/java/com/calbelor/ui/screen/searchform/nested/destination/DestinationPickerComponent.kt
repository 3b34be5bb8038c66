/*
 * Declares a component that supplies the DestinationPickerPresenter instance.
 */
package com.calbelor.ui.screen.searchform.nested.destination

interface DestinationPickerComponent {
    fun presenter(): DestinationPickerPresenter
}

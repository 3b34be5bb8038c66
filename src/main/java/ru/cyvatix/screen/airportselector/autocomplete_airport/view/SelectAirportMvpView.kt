/*
 * Calls the presenter makes to push autocomplete results, with or without animation, to report a
 * loading error and to hide the keyboard.
 */
package ru.cyvatix.screen.airportselector.autocomplete_airport.view

import com.hannesdorfmann.mosby.mvp.MvpView
import ru.cyvatix.api.places.entity.AutocompleteItem

interface SelectAirportMvpView : MvpView {

    fun updateItemsWithoutAnimation(autocompleteItems: List<AutocompleteItem>, text: String)

    fun updateItemsWithAnimation(autocompleteItems: List<AutocompleteItem>, animate: Boolean)

    fun showErrorLoadingToast(throwable: Throwable)

    fun hideKeyboard()
}

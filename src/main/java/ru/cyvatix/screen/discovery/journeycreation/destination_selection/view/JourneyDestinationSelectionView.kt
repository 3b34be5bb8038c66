/*
 * An MVP contract through which a presenter pushes the number of selected destinations, the
 * destination list with a filter position (animated or immediate), and autocomplete results to the
 * screen.
 */
package ru.cyvatix.screen.discovery.journeycreation.destination_selection.view

import com.hannesdorfmann.mosby.mvp.MvpView

import ru.cyvatix.screen.discovery.journeycreation.destination_selection.model.JourneyDestinationItemModel

interface JourneyDestinationSelectionView : MvpView {
    fun setSelectedDestinationsCount(count: Int)
    fun updateDestinations(destinations: List<JourneyDestinationItemModel>, filterPosition: Int)
    fun updateDestinationsImmediate(destinations: List<JourneyDestinationItemModel>, filterPosition: Int)
    fun updateAutocompleteDestinations(destinations: List<JourneyDestinationItemModel>)
}

/*
 * Turns search form actions into navigation. The guests picker opens as a titled modal bottom
 * sheet, destination and calendar pickers open as overlays, and a search replaces the Hotels tab
 * stack with the search screen. Each picker fragment gets a component from the feature component.
 * The map point picker runs through the external navigator, and its chosen point is written into
 * the shared SearchFormDataInteractor before the form is shown again.
 */
package com.calbelor.ui.screen.searchform.nested

import com.calbelor.core.R
import com.calbelor.dependencies.searchFeatureDependencies
import com.calbelor.sdk.model.params.DestinationData
import com.calbelor.sdk.model.params.DestinationType
import com.calbelor.ui.navigation.HotelsTab
import com.calbelor.ui.screen.search.SearchFragment
import com.calbelor.ui.screen.searchform.nested.calendar.DatesPickerComponent
import com.calbelor.ui.screen.searchform.nested.calendar.DatesPickerFragment
import com.calbelor.ui.screen.searchform.nested.calendar.DatesPickerType
import com.calbelor.ui.screen.searchform.nested.destination.DestinationPickerFragment
import com.calbelor.ui.screen.searchform.nested.guests.GuestsPickerFragment
import com.calbelor.ui.screen.searchform.nested.interactor.SearchFormDataInteractor
import com.calbelor.ui.screen.searchform.nested.navigator.SearchFormFeatureExternalNavigator
import com.calbelor.utils.kotlin.toCoordinates
import com.calbelor.utils.kotlin.toLatLng
import com.ixdelia.maps.model.LatLng
import com.ixdelia.navigation.AppRouter
import com.ixdelia.utils.resources.StringProvider

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

class SearchFormRouter(
    val component: SearchFormFeatureComponent,
    val router: AppRouter,
    val strings: StringProvider,
    val externalNavigator: SearchFormFeatureExternalNavigator,
    val dataInteractor: SearchFormDataInteractor,
) {

    val disposable = CompositeDisposable()

    fun openGuestsPicker() {
        val fragment = GuestsPickerFragment.create(component.guestsPickerComponent())
        val title = strings.getString(R.string.hl_guests_title)
        router.openModalBottomSheet(screen = fragment, title = title)
    }

    fun closeGuestsPicker() {
        router.closeModalBottomSheet()
    }

    fun openDestinationPicker() {
        val fragment = DestinationPickerFragment.create(component.destinationPickerComponent())
        router.openOverlay(fragment)
    }

    /**
     * Runs in a fixed order: it closes the form and clears the Hotels tab back stack, then opens
     * the search screen with addToBackStack false, so that screen is not added as a back stack
     * entry.
     */
    fun closeSearchFormAndShowSearch() {
        router.closeSearchForm()
        router.clearTabBackStack(tab = HotelsTab)
        val fragment = SearchFragment.create(searchFeatureDependencies())
        router.openScreen(fragment = fragment, tab = HotelsTab, addToBackStack = false)
    }

    fun openCalendarCheckInPicker() {
        // Each call takes a new builder, sets the picker type through DatesPickerModule and builds
        // a separate dates component. The local component hides the feature component property for
        // the rest of this method.
        val builder = component.datesPickerComponentBuilder()
        val module = DatesPickerComponent.DatesPickerModule(DatesPickerType.FULL)
        builder.typeModule(module)
        val component = builder.build()
        val fragment = DatesPickerFragment.create(datesPickerComponent = component)
        router.openOverlay(fragment)
    }

    /**
     * Follows the same flow with CHECK_OUT, so the presenter changes only the check-out date and
     * keeps the stored check-in.
     */
    fun openCalendarCheckOutPicker() {
        val builder = component.datesPickerComponentBuilder()
        val module = DatesPickerComponent.DatesPickerModule(DatesPickerType.CHECK_OUT)
        builder.typeModule(module)
        val component = builder.build()
        val fragment = DatesPickerFragment.create(datesPickerComponent = component)
        router.openOverlay(fragment)
    }

    /**
     * The dates picker calls this after a selection settles, and processLocationPickerResult calls
     * it after a map point is stored.
     */
    fun returnToSearchForm() {
        router.closeAllOverlays()
    }

    fun openMapPointPicker() {
        // Starts the picker at the current destination location, converted to LatLng. Only a
        // successful result reaches processLocationPickerResult.
        val initialCoordinates = dataInteractor.latestData.destinationData.location
        externalNavigator.openLocationPicker(initialLocation = initialCoordinates.toLatLng())
            .subscribeBy(onSuccess = this::processLocationPickerResult, onError = {})
            .addTo(disposable)
    }

    fun processLocationPickerResult(result: LatLng) {
        val destinationData = DestinationData.MapPoint(
            type = DestinationType.MAP_POINT,
            location = result.toCoordinates()
        )
        // Stores the new MAP_POINT destination in the shared interactor before leaving the
        // overlays, so the stored data already holds the point when the form is shown.
        dataInteractor.updateData(destinationData)
        returnToSearchForm()
    }
}

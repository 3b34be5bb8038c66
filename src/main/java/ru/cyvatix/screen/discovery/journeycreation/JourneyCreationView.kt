/*
 * Mosby MVP view contract for journey creation: toggling progress, redrawing from a
 * JourneyCreationModel, and showing one message per outcome, including separate errors for
 * duplicates, destinations and dates.
 */
package ru.cyvatix.screen.discovery.journeycreation

import com.hannesdorfmann.mosby.mvp.MvpView

interface JourneyCreationView : MvpView {

    fun showProgress()

    fun hideProgress()

    fun update(model: JourneyCreationModel)

    fun showJourneyCreatedMessage()

    fun showJourneyUpdatedMessage()

    fun showDuplicateJourneyErrorMessage()

    fun showDestinationsErrorMessage()

    fun showDatesErrorMessage()

    fun showDefaultErrorMessage(throwable: Throwable)
}

/*
 * Keeps the passenger counts and trip class for the picker screen and turns button taps into
 * bounded changes. setUp or onRestoreInstanceState must fill both lateinit fields before
 * attachView or any handler runs, or they throw. Each count change sets a property on the held
 * Passengers object, then updatePassengers posts a PassengersChangedEvent on the bus and rebuilds
 * one PassengerModel per row with its button flags. Trip-class changes and the close button are
 * reported only as bus events.
 */
package ru.cyvatix.screen.searchform.passtripclass.presenter

import ru.cyvatix.BusProvider
import ru.cyvatix.core.search.params.Passengers
import ru.cyvatix.mvp.util.BasePresenter
import ru.cyvatix.otto_events.search.PassengersChangedEvent
import ru.cyvatix.otto_events.search.PassengersClosedEvent
import ru.cyvatix.otto_events.search.TripClassSelectedEvent
import ru.cyvatix.screen.searchform.passtripclass.model.PassengerModel
import ru.cyvatix.screen.searchform.passtripclass.view.PassTripClassMvpView
import ru.cyvatix.screen.searchform.passtripclass.view.PassTripClassSavedState
import ru.cyvatix.screen.searchform.rootsearchform.model.PassengersAndTripClassModel

class PassTripClassPresenter : BasePresenter<PassTripClassMvpView>() {
    companion object {
        const val MIN_CHILDREN_COUNT = 0
        /**
         * Unlike MIN_CHILDREN_COUNT these are static var fields any caller can reassign, and every
         * limit check below reads them at call time.
         */
        @JvmField var MAX_PASSENGERS_COUNT = 9
        @JvmField var MIN_ADULTS_COUNT = 1
    }

    lateinit var passengers: Passengers
    lateinit var tripClass: String

    override fun attachView(view: PassTripClassMvpView) {
        super.attachView(view)
        updatePassengers(passengers)
        updateTripClass(tripClass)
    }

    /**
     * Unlike the other handlers this calls updatePassengers even when the cap blocks the change,
     * so a tap at passengersCount 9 still posts an event and redraws.
     */
    fun onAdultsIncremented() {
        val passCount = passengers.passengersCount
        var x = passengers.adults
        if (passCount < MAX_PASSENGERS_COUNT) {
            x++
            passengers.adults = x
        }
        updatePassengers(passengers)
    }

    fun onAdultsDecremented() {
        var x = passengers.adults
        var inf = passengers.infants
        // At the minimum nothing happens, not even a view update.
        if (x > MIN_ADULTS_COUNT) {
            x--
            passengers.adults = x
            // Keeps infants at or below adults: adults 2 and infants 2, then a decrement gives
            // adults 1 and infants 1.
            if (inf > x) {
                inf = x
                passengers.infants = inf
            }
            updatePassengers(passengers)
        }
    }

    fun onChildrenIncremented() {
        val passCount = passengers.passengersCount
        var x = passengers.children
        if (passCount < MAX_PASSENGERS_COUNT) {
            x++
            passengers.children = x
            updatePassengers(passengers)
        }
    }

    fun onChildrenDecremented() {
        var x = passengers.children
        if (x > MIN_CHILDREN_COUNT) {
            x--
            passengers.children = x
            updatePassengers(passengers)
        }
    }

    fun onInfantsIncremented() {
        val passCount = passengers.passengersCount
        val adultsCount = passengers.adults
        var x = passengers.infants
        // When passengersCount is already at the cap the tap is ignored silently, with no toast.
        if (passCount < MAX_PASSENGERS_COUNT) {
            // Only one infant per adult: with adults 1 and infants 1 the tap shows the toast
            // instead.
            if (x < adultsCount) {
                x++
                passengers.infants = x
                updatePassengers(passengers)
            } else {
                view.showToastInfantsNumberExceeded()
            }
        }
    }

    fun onInfantsDecremented() {
        var x = passengers.infants
        // Infants reuse the children lower bound of 0.
        if (x > MIN_CHILDREN_COUNT) {
            x--
            passengers.infants = x
            updatePassengers(passengers)
        }
    }

    /**
     * Only stores the references; the view sees them when attachView pushes them.
     */
    fun setUp(passengersAndTripClassModel: PassengersAndTripClassModel) {
        passengers = passengersAndTripClassModel.passengers
        tripClass = passengersAndTripClassModel.tripClass
    }

    fun onCloseButtonClicked() {
        BusProvider.getInstance().post(PassengersClosedEvent())
    }

    /**
     * Stores and posts the new class but does not push it back to the view.
     */
    fun onTripClassChanged(tripClass: String) {
        this.tripClass = tripClass
        BusProvider.getInstance().post(TripClassSelectedEvent(tripClass))
    }

    fun updateTripClass(tripClass: String) {
        view.updateTripClass(tripClass)
    }

    /**
     * Posts the bus event before refreshing the view. Example: adults 2, children 0, infants 2 and
     * passengersCount 4 give increment on for adults and children but off for infants, since
     * infants equal adults; decrement is on for adults and infants and off for children.
     */
    fun updatePassengers(passengers: Passengers) {
        BusProvider.getInstance().post(PassengersChangedEvent(passengers))

        val adultsCount = passengers.adults
        val childrenCount = passengers.children
        val infantsCount = passengers.infants
        val adultsModel = PassengerModel(adultsCount)
        val childrenModel = PassengerModel(childrenCount)
        val infantsModel = PassengerModel(infantsCount)

        val passCount = passengers.passengersCount

        if (passCount >= MAX_PASSENGERS_COUNT) {
            adultsModel.incrementEnabled = false
            childrenModel.incrementEnabled = false
            infantsModel.incrementEnabled = false
        } else {
            adultsModel.incrementEnabled = true
            childrenModel.incrementEnabled = true
            // Matches the per-adult limit enforced in onInfantsIncremented.
            infantsModel.incrementEnabled = infantsCount != adultsCount
        }

        // Uses != against the minimum, so decrement stays enabled for any value other than it.
        adultsModel.decrementEnabled = adultsCount != MIN_ADULTS_COUNT
        childrenModel.decrementEnabled = childrenCount != MIN_CHILDREN_COUNT
        infantsModel.decrementEnabled = infantsCount != MIN_CHILDREN_COUNT

        view.updatePassengersViewModel(adultsModel, childrenModel, infantsModel)
    }

    /**
     * Fills the caller's state object and returns that same object.
     */
    fun onSaveInstanceState(state: PassTripClassSavedState):
            PassTripClassSavedState {
        state.passengers = passengers
        state.tripClass = tripClass
        return state
    }

    /**
     * Does not redraw; the restored values reach the view on the next attachView.
     */
    fun onRestoreInstanceState(state: PassTripClassSavedState) {
        passengers = state.passengers
        tripClass = state.tripClass
    }

}

/*
 * Contract for a trip-class picker that shows a given class and reports the user's selection
 * through a listener.
 */
package ru.cyvatix.screen.searchform.passtripclass.view

interface BaseTripClassView {
    fun setOnTripClassChangedListener(listener: TripClassListener)

    fun setTripClass(tripClass: String)

    interface TripClassListener {
        fun onTripClassSelected(tripClass: String)
    }
}

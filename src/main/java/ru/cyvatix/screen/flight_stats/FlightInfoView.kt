/*
 * View contract for the flight info screen, which shows progress, loaded info or a no-info state.
 */
package ru.cyvatix.screen.flight_stats

import com.hannesdorfmann.mosby.mvp.MvpView

interface FlightInfoView : MvpView {

    fun showProgress()
    fun showInfo(flightInfoViewModel: FlightInfoViewModel)
    fun showNoInfo()

}

/*
 * Mosby view contract for handing a list of airline view models to display.
 */
package ru.cyvatix.screen.airlines.view

import com.hannesdorfmann.mosby.mvp.MvpView
import ru.cyvatix.screen.airlines.model.AirlineViewModel

interface AirlinesMvpView : MvpView {
    fun showAirlines(airlineInfoList: List<AirlineViewModel>)
}

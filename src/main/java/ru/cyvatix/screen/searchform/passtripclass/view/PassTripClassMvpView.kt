package ru.cyvatix.screen.searchform.passtripclass.view

import com.hannesdorfmann.mosby.mvp.MvpView
import ru.cyvatix.screen.searchform.passtripclass.model.PassengerModel

/**
 * Operations the passengers and trip class presenter calls on its view.
 */
interface PassTripClassMvpView : MvpView {

    fun updateTripClass(tripClass: String)

    fun showToastInfantsNumberExceeded()

    fun updatePassengersViewModel(adultsModel: PassengerModel, childrenModel: PassengerModel, infantsModel: PassengerModel)
}

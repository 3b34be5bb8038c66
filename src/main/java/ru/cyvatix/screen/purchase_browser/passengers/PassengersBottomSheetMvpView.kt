/*
 * View contract through which the presenter delivers loaded passenger documents for display.
 */
package ru.cyvatix.screen.purchase_browser.passengers

import com.hannesdorfmann.mosby.mvp.MvpView

import ru.cyvatix.db.objects.PersonalInfo

interface PassengersBottomSheetMvpView : MvpView {

    fun showPassengers(items: List<PersonalInfo>)

}

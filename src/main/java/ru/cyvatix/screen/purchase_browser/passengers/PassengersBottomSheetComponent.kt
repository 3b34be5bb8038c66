/*
 * Dependency-injection contract supplying the passengers sheet presenter and injecting its
 * fragment.
 */
package ru.cyvatix.screen.purchase_browser.passengers

interface PassengersBottomSheetComponent {

    fun passengersBottomSheetPresenter() : PassengersBottomSheetPresenter

    fun inject(fragment: PassengersBottomSheetFragment)

}

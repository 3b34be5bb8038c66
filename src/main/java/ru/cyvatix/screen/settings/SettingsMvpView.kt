/*
 * Declares the callbacks a presenter uses to push prepared settings state into the screen. Each
 * method takes one value, such as a flag, a currency, build info or display text, and uses it to
 * configure one section or control.
 */
package ru.cyvatix.screen.settings

import com.hannesdorfmann.mosby.mvp.MvpView

import ru.cyvatix.misc.Currency
import ru.cyvatix.utils.AppBuildInfo

interface SettingsMvpView : MvpView {
    fun setUpForUserAuthorized(isUserLoggedAccount: Boolean)
    fun setUpDirectCheckBox(playMarketBuild: Boolean)
    fun setUpNightPushesCheckBox(isChecked: Boolean)
    fun setUpWidgetAirport(originIata: String?)
    fun updateCurrencyView(currencyCode: Currency)
    fun setUpBuildTypeFeatures(appBuildInfo: AppBuildInfo)
    fun setUpTotalPricePerPassenger(contains: Boolean)
    fun setUpTotalPricePerNight(showTotalPrice: Boolean)
    fun setUpUnitSystem(unitSystem: String)
    fun setUpSelectedCountry(name: String)
    fun setUpTotalPricePerNightVisibility(visible: Boolean)
    fun setUpProfileSectionVisibility(visibile: Boolean)
}

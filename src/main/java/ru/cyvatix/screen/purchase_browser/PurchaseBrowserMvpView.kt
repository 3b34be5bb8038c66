/*
 * Lists what the presenter can ask the purchase browser screen to do: switch progress and page
 * visibility, show gate placeholders or errors, and run the scripts it is given.
 */
package ru.cyvatix.screen.purchase_browser

import com.hannesdorfmann.mosby.mvp.MvpView

interface PurchaseBrowserMvpView : MvpView {
    fun showPassengersButton()
    fun showPassengersButton(buttonText: String)
    fun loadAgencyLogo(gateId: String)
    fun showUrl(url: String)
    fun showProgressBar()
    fun hideProgressBar()
    fun showWebPage()
    fun showGatePlaceholder(price: String)
    fun showAgencyAdapterServerError()

    fun setupScripts(scripts: List<String>)

    fun fillPassengersInfo(script: String)

    fun setProgressBarToDeterminate()
}

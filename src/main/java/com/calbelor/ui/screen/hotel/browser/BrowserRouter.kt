/*
 * Carries out navigation for the browser screen: it shows a prompt dialog, hands a link to another
 * app through an ACTION_VIEW intent, and closes the bottom sheet through the app router. The
 * activity comes from the BaseScreenRouter.Impl delegate, and with no activity the first two calls
 * do nothing.
 */
package com.calbelor.ui.screen.hotel.browser

import android.content.Intent
import android.net.Uri
import com.calbelor.ui.navigation.BaseScreenRouter
import com.calbelor.ui.screen.hotel.browser.help.external.ExternalBrowserDialog
import com.ixdelia.navigation.AppRouter

class BrowserRouter(
    private val browserComponent: BrowserComponent,
    private val appRouter: AppRouter
) : BaseScreenRouter by BaseScreenRouter.Impl() {

    fun openExternalBrowserPrompt() {
        ExternalBrowserDialog.create(browserComponent.externalBrowserComponent())
            .let { dialog -> activity?.supportFragmentManager?.beginTransaction()?.run { add(dialog, ExternalBrowserDialog.TAG); commit() } }
    }

    fun openExternalBrowser(link: String) {
        Intent(Intent.ACTION_VIEW, Uri.parse(link))
            .let { intent -> activity?.startActivity(intent) }
    }

    fun closeModalBottomSheet() {
        appRouter.closeModalBottomSheet()
    }
}

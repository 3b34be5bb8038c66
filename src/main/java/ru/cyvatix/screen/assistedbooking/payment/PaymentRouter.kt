/*
 * Navigation for the payment screen: it opens the 3DS page as an overlay through the app router
 * and reports when that overlay closes. It also opens the agreement browser and finishes the
 * activity. Calls that need the current activity do nothing when none is available.
 */
package ru.cyvatix.screen.assistedbooking.payment

import com.ixdelia.navigation.AppRouter
import com.ixdelia.navigation.CloseOverlayEvent

import io.reactivex.Observable

import ru.cyvatix.base.R
import ru.cyvatix.mvp.router.BaseActivityRouter
import ru.cyvatix.screen.browser.BrowserActivity
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider

class PaymentRouter(activityProvider: BaseActivityProvider, val appRouter: AppRouter) : BaseActivityRouter(activityProvider) {

    /**
     * Keeps only overlay-close events whose fragment class is SecureBrowserFragment.
     */
    fun observeBrowserClosedEvent(): Observable<CloseOverlayEvent> {
        return appRouter.observeNavigationEvents()
                .ofType(CloseOverlayEvent::class.java)
                .filter { it.fragment == SecureBrowserFragment::class.java }
    }

    fun show3DSBrowser(acsUrl: String) {
        appRouter.openOverlay(SecureBrowserFragment.create(acsUrl), true)
    }

    /**
     * Closes the overlay by sending a back press to the current activity.
     */
    fun closeBrowser() {
        activity()?.onBackPressed()
    }

    fun showPaymentAgreementScreen(url: String) {
        activity()?.let { BrowserActivity.createDefaultBrowser(it, url, it.getString(R.string.flight_agreement_title)) }
    }

    fun closeAssisted() {
        activity()?.finish()
    }
}

/*
 * Handles navigation for assisted booking. Screens and bottom sheets open through AppRouter, web
 * pages through BrowserActivity, and dialogs through the activity's dialogDelegate. Every method
 * except openFirstStep uses activity() from BaseActivityRouter and does nothing when it returns
 * null. Opening a bottom sheet also hides the soft keyboard. closeAssistedBooking and
 * openPurchaseBrowser finish the activity, which ends the flow.
 */
package ru.cyvatix.screen.assistedbooking.firststep

import com.ixdelia.navigation.AppRouter

import ru.cyvatix.base.R
import ru.cyvatix.mvp.router.BaseActivityRouter
import ru.cyvatix.screen.assistedbooking.firststep.help.AssistedBookingHelpFragment
import ru.cyvatix.screen.assistedbooking.firststep.ticketinfo.bottomsheet.AssistedTicketBottomSheetFragment
import ru.cyvatix.screen.assistedbooking.payment.PaymentFragment
import ru.cyvatix.screen.browser.BrowserActivity
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider
import ru.cyvatix.screen.purchase_browser.passengers.PassengersBottomSheetFragment
import ru.cyvatix.ui.dialogs.assistedBooking.EmailSuggestDialog
import ru.cyvatix.ui.dialogs.loginstub.LoginStubDialog
import ru.cyvatix.utils.AndroidUtils

class AssistedBookingRouter(activityProvider: BaseActivityProvider, private val appRouter: AppRouter) :
        BaseActivityRouter(activityProvider) {

    fun openFirstStep() {
        // This is the only method that does not depend on the current activity.
        appRouter.openScreen(AssistedBookingFirstStepFragment.create(), false)
    }

    fun closeAssistedBooking() {
        activity()?.finish()
    }

    fun openTicketDetailsBottomSheet() {
        activity()?.let {
            appRouter.openModalBottomSheet(
                AssistedTicketBottomSheetFragment.create(),
                it.resources.getString(R.string.assisted_ticket_title),
                null
            )
            // The keyboard is hidden after the sheet opens, so it does not stay up over the sheet.
            AndroidUtils.hideSoftKeyboard(it)
        }
    }

    fun openHelpBottomSheet() {
        activity()?.let {
            appRouter.openModalBottomSheet(
                AssistedBookingHelpFragment(),
                it.resources.getString(R.string.assisted_help_title),
                null
            )
            AndroidUtils.hideSoftKeyboard(it)
        }
    }

    fun openPaymentDetails() {
        activity()?.let {
            // Any dialog currently shown by the delegate is dismissed before the payment screen
            // opens, so it does not remain on top of it.
            it.dialogDelegate.dismissDialog()
            appRouter.openScreen(PaymentFragment(), true)
        }
    }

    fun openTariffInfo(tariffLink: String) {
        activity()?.let {
            BrowserActivity.createDefaultBrowser(it, tariffLink, it.getString(R.string.tariff_info))
        }
    }

    fun openTermsOfUse() {
        activity()?.let {
            // Terms of use and privacy open fixed addresses, and only their titles come from
            // resources.
            BrowserActivity.createDefaultBrowser(it, "https://www.travelsite.example/terms-of-use#content", it.getString(R.string.terms_of_use))
        }
    }

    fun openPrivacy() {
        activity()?.let {
            BrowserActivity.createDefaultBrowser(it, "https://www.travelsite.example/privacy#content", it.getString(R.string.privacy))
        }
    }

    fun openPurchaseBrowser(url: String?) {
        activity()?.let {
            // A null url becomes an empty string. The activity then finishes, so the user leaves
            // assisted booking for the purchase browser.
            BrowserActivity.createPurchaseBrowser(it, url.orEmpty(), false)
            it.finish()
        }
    }

    fun openPassengersBottomSheet() {
        activity()?.let {
            appRouter.openModalBottomSheet(
                PassengersBottomSheetFragment(),
                it.resources.getString(R.string.title_select_passengers),
                null
            )
            AndroidUtils.hideSoftKeyboard(it)
        }
    }

    fun openLoginScreen() {
        activity()?.let {
            // Login is shown as a dialog on the current activity, not as a new screen, and its
            // arguments are fixed here.
            it.dialogDelegate.createDialog(LoginStubDialog.Factory.create(2, "assisted booking"))
        }
    }

    fun openEmailSuggestionDialog(suggestion: String, onApply: () -> Unit, onReject: () -> Unit) {
        activity()?.let {
            // The callbacks go straight to the dialog, and this router does not track which of
            // them fires.
            it.dialogDelegate.createDialog(EmailSuggestDialog.create(suggestion, onApply, onReject))
        }
    }

    companion object
}

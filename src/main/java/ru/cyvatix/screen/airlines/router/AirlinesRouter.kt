/*
 * Turns airline-screen actions into navigation: dialing a number, opening the in-app browser,
 * showing an airline details bottom sheet, and composing feedback or typo-report emails. Actions
 * needing an activity run only while activity() returns one and otherwise do nothing. Intents are
 * checked for a handling app before starting, with a toast when none exists. Email subjects come
 * from subjectComposer using the airline name.
 */
package ru.cyvatix.screen.airlines.router

import android.content.Intent
import android.net.Uri
import com.calbelor.core.email.composer.FeedbackEmailComposer
import com.ixdelia.navigation.AppRouter
import ru.cyvatix.base.R
import ru.cyvatix.mvp.router.BaseActivityRouter
import ru.cyvatix.screen.airlines.AirlineInfoFragment
import ru.cyvatix.screen.airlines.model.AirlineViewModel
import ru.cyvatix.screen.browser.BrowserActivity
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider
import ru.cyvatix.ui.dialogs.airlines.AirlineTypoDialog
import ru.cyvatix.ui.toast.Toasts
import ru.cyvatix.utils.email.FeedbackSubjectComposer

class AirlinesRouter(
    activityProvider: BaseActivityProvider,
    val appRouter: AppRouter,
    val emailComposer: FeedbackEmailComposer,
    val subjectComposer: FeedbackSubjectComposer
) : BaseActivityRouter(activityProvider) {

    /**
     * The url argument is passed on as the recipient address; sendEmail repeats the activity null
     * check.
     */
    fun sendFeedback(url: String, name: String) {
        if (activity() != null) {
            sendEmail(url, subjectComposer.composePartnerEmailSubject(name))
        }
    }

    fun call(phone: String) {
        // ACTION_DIAL only opens the dialer with the number filled in; it needs no call permission
        // and does not place the call.
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse("tel:$phone")

        activity()?.let { activity ->
            if (intent.resolveActivity(activity.packageManager) != null) {
                activity.startActivity(intent)
            } else {
                Toasts.showNoCallApp(activity)
            }
        }
    }

    fun openBrowser(url: String, title: String) {
        activity()?.let {
            BrowserActivity.createDefaultBrowser(it, url, title)
        }
    }

    /**
     * The subject is built once when the dialog opens; the dialog's callback sends the user's
     * message as the body with no recipient address.
     */
    fun showTypeDialog(airlineName: String) {
        activity()?.let { activity ->
            val subject = subjectComposer.composePartnerEmailSubject(airlineName)
            activity.dialogDelegate.createDialog(AirlineTypoDialog.create { message -> sendEmail(body = message, subject = subject) })
        }
    }

    fun showAirlineInfo(airlineModel: AirlineViewModel) {
        // Needs no activity check; the bottom sheet is titled with the airline name.
        appRouter.openModalBottomSheet(AirlineInfoFragment.create(airlineModel), airlineModel.name)
    }

    /**
     * Every parameter except subject may be null; email defaults to null, so callers such as
     * showTypeDialog send without a recipient.
     */
    fun sendEmail(email: String? = null, subject: String, body: String? = null) {
        activity()?.let { activity ->
            val chooserTitle = activity.getString(R.string.label_choose_mail_app)
            val emailIntent = emailComposer.prepareEmailIntent(chooserTitle, subject, email, body, false)
            if (emailIntent.resolveActivity(activity.packageManager) != null) {
                activity.startActivity(emailIntent)
            } else {
                Toasts.showNoMailApp(activity)
            }
        }
    }
}

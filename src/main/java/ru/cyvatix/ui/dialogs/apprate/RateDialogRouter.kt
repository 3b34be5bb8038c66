/*
 * Opens the app's store page or a feedback email from the current activity. Both methods do
 * nothing when no activity is available. The store intent is checked for an app that can handle it
 * and falls back to a toast. The feedback email carries the star count as its message and leaves
 * out device info.
 */
package ru.cyvatix.ui.dialogs.apprate

import android.content.Intent
import android.net.Uri
import com.calbelor.core.email.composer.FeedbackEmailComposer
import ru.cyvatix.BuildManager
import ru.cyvatix.base.R
import ru.cyvatix.mvp.router.BaseActivityRouter
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider
import ru.cyvatix.ui.toast.Toasts

class RateDialogRouter(
    activityProvider: BaseActivityProvider,
    private val emailComposer: FeedbackEmailComposer
) : BaseActivityRouter(activityProvider) {

    fun goToPlayMarket() {
        activity()?.let { activity ->
            val uri = Uri.parse(if (BuildManager.isIxdeLiaApp()) "market://details?id=com.ixdelia" else "market://details?id=ru.cyvatix")
            val marketIntent = Intent(Intent.ACTION_VIEW, uri)
            // If no installed app can handle the market link, a toast is shown instead of starting
            // an activity.
            if (marketIntent.resolveActivity(activity.packageManager) != null) {
                activity.startActivity(marketIntent)
            } else {
                Toasts.showNoGoogleApp(activity)
            }
        }
    }

    fun goToFeedback(rating: Int) {
        activity()?.let { activity ->
            val message = activity.resources.getQuantityString(R.plurals.rating_stars_count, rating, rating)
            val subject = activity.getString(R.string.text_general_mail_subject)
            val chooserTitle = activity.getString(R.string.label_choose_mail_app)
            val intent = emailComposer.prepareEmailIntent(chooserTitle, subject = subject, message = message, includeDeviceInfo = false)
            activity.startActivity(intent)
        }
    }
}

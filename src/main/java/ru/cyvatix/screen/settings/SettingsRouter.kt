/*
 * Carries out the settings screen's navigation and side effects. It opens overlays for airport,
 * currency and region selection, shows and dismisses dialogs, recreates the activity, refreshes
 * widgets with an analytics event, and opens account emails. Actions that use activity() from the
 * base router do nothing when it returns null. The currency and region pickers receive the
 * caller's callback, so selections flow back without this class holding any state.
 */
package ru.cyvatix.screen.settings

import android.app.Activity

import com.calbelor.core.email.composer.FeedbackEmailComposer
import com.ixdelia.navigation.AppRouter

import java.util.Locale

import ru.cyvatix.analytics.flurry.FlurryCustomEventsSender
import ru.cyvatix.analytics.flurry.widget.WidgetSettingsChangedFlurryEvent
import ru.cyvatix.base.R
import ru.cyvatix.mvp.router.BaseActivityRouter
import ru.cyvatix.screen.airportselector.autocomplete_airport.view.SelectAirportFragment
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider
import ru.cyvatix.screen.currencies.CurrenciesFragment
import ru.cyvatix.screen.regionselect.RegionSelectFragment
import ru.cyvatix.ui.appwidget.BestPricesManager
import ru.cyvatix.ui.dialogs.ProgressDialogWindow
import ru.cyvatix.utils.AppBuildInfo

class SettingsRouter(
    activityProvider: BaseActivityProvider,
    private val buildInfo: AppBuildInfo,
    private val appRouter: AppRouter,
    private val emailComposer: FeedbackEmailComposer,
    private val bestPricesManager: BestPricesManager
) : BaseActivityRouter(activityProvider) {

    /**
     * Both the widget refresh and the event run only while an activity is present, and the event
     * is sent after the clear-and-update call.
     */
    fun updateWidget() {
        activity()?.apply {
            bestPricesManager.clearDataAndUpdateWidgets()
            sendWidgetSettingsChangedEvent()
        }
    }

    /**
     * The selector is opened as an app-router overlay with the numeric code, the "city" filter and
     * null passed exactly as they stand.
     */
    fun openAirportSelector() {
        appRouter.openOverlay(
            SelectAirportFragment.newInstance(
                303,
                arrayOf("city"),
                null
            )
        )
    }

    /**
     * The middle field is true when the manager's origin equals its default origin IATA. For
     * example, equal codes report true and any other origin reports false.
     */
    fun sendWidgetSettingsChangedEvent() {
        FlurryCustomEventsSender.sendEvent(
            WidgetSettingsChangedFlurryEvent(
                bestPricesManager.origin,
                bestPricesManager.defaultOriginIata == bestPricesManager.origin,
                bestPricesManager.isDirect
            )
        )
    }

    fun showCurrenciesDialog(callback: (String) -> Unit) {
        appRouter.openOverlay(CurrenciesFragment.create(callback))
    }

    fun showRegionsDialog(listener: (Locale) -> Unit) {
        appRouter.openOverlay(RegionSelectFragment.create(listener))
    }

    fun recreateActivity() {
        activity()?.recreate()
    }

    /**
     * Dismissal goes through the activity's dialog delegate and is skipped if either the activity
     * or the delegate is null. Showing the progress dialog below follows the same rule.
     */
    fun dismissDialog() {
        activity()?.dialogDelegate?.dismissDialog()
    }

    fun showProgressDialog() {
        activity()?.dialogDelegate?.createDialog(ProgressDialogWindow())
    }

    /**
     * The subject and the message each insert the app name from build info into their string
     * resource. The export variant below does the same.
     */
    fun sendDeleteProfileEmail() {
        activity()?.apply {
            val subject = getString(R.string.email_subject_delete_account, buildInfo.appName)
            val message = getString(R.string.email_message_delete_account, buildInfo.appName)
            openEmailer(this, subject, message)
        }
    }

    fun sendExportProfileEmail() {
        activity()?.apply {
            val subject = getString(R.string.email_subject_export_account, buildInfo.appName)
            val message = getString(R.string.email_message_export_accout, buildInfo.appName)
            openEmailer(this, subject, message)
        }
    }

    /**
     * The chooser title comes from resources, while null and true are handed to the composer
     * unchanged. The resulting intent is started directly from the given activity.
     */
    fun openEmailer(activity: Activity, subject: String, message: String) {
        val intent = emailComposer.prepareEmailIntent(
            activity.getString(R.string.label_choose_mail_app),
            subject,
            null,
            message,
            true
        )
        activity.startActivity(intent)
    }
}

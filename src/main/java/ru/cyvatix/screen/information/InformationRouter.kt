/*
 * Performs navigation for the information screen: it swaps profile screens, opens the license
 * browser, a bottom sheet, the store listing, a share chooser or developer settings. Most actions
 * need the current activity from BaseActivityProvider and do nothing when activity() is null.
 * Store and share intents are checked with resolveActivity first, and a toast is shown when
 * nothing can handle them.
 */
package ru.cyvatix.screen.information

import android.content.Intent
import android.net.Uri

import com.ixdelia.navigation.AppRouter

import ru.cyvatix.BuildManager
import ru.cyvatix.api.LicenseUrlProvider
import ru.cyvatix.base.R
import ru.cyvatix.mvp.router.BaseActivityRouter
import ru.cyvatix.screen.airlines.view.AirlinesView
import ru.cyvatix.screen.browser.BrowserActivity
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider
import ru.cyvatix.screen.dev.ui.DevSettingsFragment
import ru.cyvatix.screen.profile.router.ProfileScreenRouter
import ru.cyvatix.statistics.AsAppStatistics
import ru.cyvatix.statistics.event.AsStatisticsEvent
import ru.cyvatix.ui.toast.Toasts
import ru.cyvatix.utils.AppBuildInfo

class InformationRouter(
    private val buildInfo: AppBuildInfo,
    private val profileScreenRouter: ProfileScreenRouter,
    private val appRouter: AppRouter,
    activityProvider: BaseActivityProvider,
    private val statistics: AsAppStatistics
) : BaseActivityRouter(activityProvider) {

    fun openAirlines() {
        // Replaces the current screen inside the profile container instead of starting an
        // activity.
        profileScreenRouter.replaceScreen(AirlinesView.create(profileScreenRouter.screenContainer))
    }

    fun openLicense() {
        activity()?.let {
            BrowserActivity.createDefaultBrowser(
                it,
                LicenseUrlProvider.url(),
                it.getString(R.string.login_license_browser_title)
            )
        }
    }

    /**
     * Returns the result of let, which is null when there is no activity. The statistics event is
     * sent only when an activity exists.
     */
    fun openTechnologyPartners() = activity()?.let {
        statistics.sendEvent(AsStatisticsEvent.TechPartners)
        appRouter.openModalBottomSheet(TechnologyPartnersFragment(), it.getString(R.string.info_technology_partners))
    }

    fun openPlayMarket() {
        activity()?.let { activity ->
            val uriStr = if (BuildManager.isIxdeLiaApp()) "market://details?id=com.ixdelia" else "market://details?id=ru.cyvatix"
            val uri = Uri.parse(uriStr)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // Without a store app the intent has no handler, and resolving it first avoids an
            // ActivityNotFoundException from startActivity.
            if (intent.resolveActivity(activity.packageManager) != null) {
                activity.startActivity(intent)
            } else {
                Toasts.showNoGoogleApp(activity)
            }
        }
    }

    fun openRecommendActivity() {
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        // The share text is formatted with the app name and a store link built from the package
        // name. The extra is null when no activity is present.
        sendIntent.putExtra(
            Intent.EXTRA_TEXT, activity()?.getString(
                R.string.about_text_recommend, buildInfo.appName, "https://play.google.com/store/apps/details?id=" + buildInfo.packageName
            )
        )

        sendIntent.type = "text/plain"
        // The chooser wraps the send intent so the user picks a target each time.
        val sendChooserIntent = Intent.createChooser(sendIntent, activity()?.getText(R.string.select_application))
        activity()?.let {
            if (sendChooserIntent.resolveActivity(it.packageManager) != null) {
                it.startActivity(sendChooserIntent)
            } else {
                Toasts.showNoShareApps(it)
            }
        }
    }

    fun openDevSettings() {
        // Unlike the other actions, this one needs no activity reference.
        appRouter.openScreen(DevSettingsFragment())
    }

}

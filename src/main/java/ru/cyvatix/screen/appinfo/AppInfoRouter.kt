/*
 * Performs the app info screen's navigation: settings opens as an overlay, rating launches a store
 * intent and the privacy policy opens in the in-app browser.
 */
package ru.cyvatix.screen.appinfo

import android.content.Intent
import android.net.Uri

import com.ixdelia.navigation.AppRouter

import ru.cyvatix.base.R
import ru.cyvatix.mvp.router.BaseActivityRouter
import ru.cyvatix.screen.browser.BrowserActivity
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider
import ru.cyvatix.screen.settings.SettingsFragment
import ru.cyvatix.ui.toast.Toasts

class AppInfoRouter(activityProvider: BaseActivityProvider,
                    private val appRouter: AppRouter) :
        BaseActivityRouter(activityProvider) {

    fun showSettingsFragment(){
        appRouter.openOverlay(SettingsFragment())
    }

    fun openPlayMarket(url: String) {
        val appStoreIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // When activity() returns null, nothing is launched.
        activity()?.let{
            // Checking resolveActivity first avoids the exception startActivity throws when no app
            // handles the market: URI; a toast is shown instead.
            if (appStoreIntent.resolveActivity(it.packageManager) != null) {
                it.startActivity(appStoreIntent)
            } else {
                Toasts.showNoGoogleApp(it)
            }
        }
    }

    fun openPrivatePolicy(privacyPolicy: String) {
        activity()?.let{
            BrowserActivity.createDefaultBrowser(it, privacyPolicy, it.getString(R.string.privacy_policy))
        }
    }
}

/*
 * Performs navigation through the activity that the provider currently holds. Each action does
 * nothing when no activity is available.
 */
package ru.cyvatix.mvp.router

import android.content.Intent
import android.net.Uri
import android.provider.Settings

import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider
import ru.cyvatix.ui.activity.BaseActivity

open class BaseActivityRouter(val activityProvider: BaseActivityProvider) {

    fun activity(): BaseActivity? = activityProvider.activity

    fun goBack() {
        activity()?.let {
            // Back is simulated only while the activity reports itself as active.
            if (it.isActive) {
                activity()?.onBackPressed()
            }
        }
    }

    /**
     * Returns null when there is no activity. Otherwise it opens this app's details page in system
     * settings.
     */
    fun openSystemSettings(): Unit? =
        activity()
            ?.let {
                it.startActivity(Intent().apply {
                    action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    data = Uri.parse("package:${it.application.packageName}")
                })
            }
}

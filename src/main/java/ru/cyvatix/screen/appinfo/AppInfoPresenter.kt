/*
 * Drives the app info screen: on attach it pushes the app name from AppBuildInfo to the view. Each
 * button handler hands off to the router, and the rating handler also takes the store URL from the
 * interactor.
 */
package ru.cyvatix.screen.appinfo

import ru.cyvatix.mvp.util.BasePresenter
import ru.cyvatix.utils.AppBuildInfo

class AppInfoPresenter(private val router: AppInfoRouter,
                       private val interactor: AppInfoInteractor,
                       private val appBuildInfo: AppBuildInfo)
    : BasePresenter<AppInfoView>() {

    override fun attachView(view: AppInfoView) {
        super.attachView(view)
        view.setAppName(appBuildInfo.appName)
    }

    fun onRateButtonClicked() {
        router.openPlayMarket(interactor.googlePlayUrl())
    }

    fun onSettingsButtonClicked() {
        router.showSettingsFragment()
    }

    fun onPrivacyPolicyButtonClicked() {
        router.openPrivatePolicy(appBuildInfo.privacyPolicy)
    }
}

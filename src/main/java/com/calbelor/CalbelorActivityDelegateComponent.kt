/*
 * Builds the Dagger graph that supplies CalbelorActivityDelegate and keeps it as a single stored
 * component in the companion object. init assembles the component from ten dependency components,
 * each read once through its own get(). get then returns that stored instance, so init has to run
 * before the first get call.
 */
package com.calbelor

import com.calbelor.analytics.app.di.AppAnalyticsComponent
import com.calbelor.analytics.di.BaseAnalyticsComponent
import com.calbelor.analytics.search.di.SearchAnalyticsComponent
import com.calbelor.app.di.ApplicationComponent
import com.calbelor.core.account.sync.di.CoreAccountDataSyncComponent
import com.calbelor.core.location.di.CoreLocationComponent
import com.calbelor.core.profile.di.CoreProfileComponent
import com.calbelor.deeplink.DeeplinkResolverComponent
import com.calbelor.sdk.di.CalbelorSdkComponent
import com.calbelor.utils.di.CoreUtilsComponent

interface CalbelorActivityDelegateComponent {

    fun calbelorActivityDelegate(): CalbelorActivityDelegate

    companion object {
        /**
         * Because it is lateinit, reading it before init throws
         * UninitializedPropertyAccessException, and calling init again replaces the stored
         * component.
         */
        private lateinit var instance: CalbelorActivityDelegateComponent

        fun init() {
            instance = DaggerCalbelorActivityDelegateComponent.builder()
                .appAnalyticsApi(AppAnalyticsComponent.get())
                .applicationApi(ApplicationComponent.get())
                .baseAnalyticsApi(BaseAnalyticsComponent.get())
                .coreAccountDataSyncApi(CoreAccountDataSyncComponent.get())
                .coreLocationApi(CoreLocationComponent.get())
                .coreProfileApi(CoreProfileComponent.get())
                .coreUtilsApi(CoreUtilsComponent.get())
                .deeplinkResolverApi(DeeplinkResolverComponent.get())
                .calbelorSdkApi(CalbelorSdkComponent.get())
                .searchAnalyticsApi(SearchAnalyticsComponent.get())
                .build()
        }

        fun get() = instance
    }
}

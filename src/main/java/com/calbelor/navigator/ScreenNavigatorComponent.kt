/*
 * Holds one process-wide component, built by the generated Dagger builder from the get() results
 * of five other components.
 */
package com.calbelor.navigator

import com.calbelor.analytics.app.di.AppAnalyticsComponent
import com.calbelor.app.di.ApplicationComponent
import com.calbelor.core.profile.di.CoreProfileComponent
import com.calbelor.sdk.di.CalbelorSdkComponent
import com.calbelor.utils.di.CoreUtilsComponent

interface ScreenNavigatorComponent : ScreenNavigatorApi {

    companion object {
        private lateinit var instance: ScreenNavigatorComponent

        /**
         * Must run before get() and after the five components it reads are ready; calling it again
         * replaces the instance.
         */
        fun init() {
            instance = DaggerScreenNavigatorComponent.builder()
                .applicationApi(ApplicationComponent.get())
                .appAnalyticsApi(AppAnalyticsComponent.get())
                .coreProfileApi(CoreProfileComponent.get())
                .coreUtilsApi(CoreUtilsComponent.get())
                .calbelorSdkApi(CalbelorSdkComponent.get())
                .build()
        }

        /**
         * Calling this before init() throws UninitializedPropertyAccessException from the lateinit
         * field.
         */
        fun get(): ScreenNavigatorApi = instance
    }
}

/*
 * Holds one process-wide navigator component built on the screen navigator API, and hands callers
 * only the narrower FeatureNavigatorApi.
 */
package com.calbelor.dependencies.navigator

import com.calbelor.navigator.ScreenNavigatorComponent

internal interface FeatureNavigatorComponent : FeatureNavigatorApi {

    companion object {
        lateinit var instance: FeatureNavigatorComponent

        /**
         * Must run before get(), since reading the unset lateinit field throws. A repeat call
         * replaces the stored instance.
         */
        fun init() {
            instance = DaggerFeatureNavigatorComponent.builder()
                .screenNavigatorApi(ScreenNavigatorComponent.get())
                .build()
        }

        fun get(): FeatureNavigatorApi = instance
    }
}

/*
 * Holds a single Dagger-built resolver component; init must run before get, because reading the
 * unset lateinit instance throws UninitializedPropertyAccessException.
 */
package com.calbelor.deeplink

@SuppressWarnings("LateinitUsage")
interface DeeplinkResolverComponent : DeeplinkResolverApi {

    companion object {

        lateinit var instance: DeeplinkResolverComponent

        fun init(dependencies: DeeplinkResolverDependencies) {
            instance = DaggerDeeplinkResolverComponent.builder()
                .deeplinkResolverDependencies(dependencies)
                .build()
        }

        fun get(): DeeplinkResolverApi {
            return instance
        }
    }
}

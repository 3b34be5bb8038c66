/*
 * Holds the process-wide Dagger component in a companion property; init must run before get,
 * because reading the lateinit instance earlier throws UninitializedPropertyAccessException, and
 * get exposes it only as the public API.
 */
package com.calbelor.sdk.di

import com.calbelor.sdk.CalbelorSdkApi

internal interface CalbelorSdkComponent : CalbelorSdkApi {

    companion object {

        lateinit var instance: CalbelorSdkComponent

        fun init(calbelorSdkDependencies: CalbelorSdkDependencies, calbelorSdkModule: CalbelorSdkModule) {
            instance = DaggerCalbelorSdkComponent
                .builder()
                .calbelorSdkDependencies(calbelorSdkDependencies)
                .calbelorSdkModule(calbelorSdkModule)
                .build()
        }

        fun get(): CalbelorSdkApi = instance
    }
}

/*
 * Dagger component that resolves the token and host strings through NetworkKeysModule and keeps
 * one static instance, which init must set before get is called.
 */
package com.calbelor.api.di

import dagger.Component

@PerApp
@Component(
    modules = [NetworkKeysModule::class],
    dependencies = [NetworkKeysDependencies::class]
)
internal interface NetworkKeysComponent : NetworkKeysApi {

    companion object {

        lateinit var instance: NetworkKeysComponent

        /**
         * A null token or hostPostfix is handed on to the module unchanged, and the module then
         * falls back to its own defaults.
         */
        fun init(token: String?, hostPostfix: String?, networkKeysDependencies: NetworkKeysDependencies) {
            instance = DaggerNetworkKeysComponent
                .builder()
                .networkKeysModule(NetworkKeysModule(token, hostPostfix))
                .networkKeysDependencies(networkKeysDependencies)
                .build()
        }

        fun get(): NetworkKeysApi = instance
    }
}

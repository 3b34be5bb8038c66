/*
 * Dagger component that builds the NetworkApi objects from outside-supplied NetworkDependencies
 * and a NetworkModule, and keeps one instance in a static holder, so init must run before get.
 */
package com.calbelor.api.di

import dagger.Component

@PerApp
@Component(
    dependencies = [NetworkDependencies::class],
    modules = [NetworkModule::class]
)
internal interface NetworkComponent : NetworkApi {

    companion object {

        lateinit var instance: NetworkComponent

        fun init(networkDependencies: NetworkDependencies, networkModule: NetworkModule) {
            instance = DaggerNetworkComponent
                .builder()
                .networkDependencies(networkDependencies)
                .networkModule(networkModule)
                .build()
        }

        fun get(): NetworkApi = instance
    }
}

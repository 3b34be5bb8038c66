/*
 * Builds and holds the singleton database component from the host's CoreDatabaseDependencies. init
 * must run before get, and get hands out only the CoreDatabaseApi view.
 */
package com.calbelor.core.db.di

import com.calbelor.core.db.api.CoreDatabaseApi

import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(
    dependencies = [CoreDatabaseDependencies::class],
    modules = [CoreDatabaseModule::class]
)
interface CoreDatabaseComponent : CoreDatabaseApi {

    companion object {

        internal lateinit var instance: CoreDatabaseComponent

        fun init(dependencies: CoreDatabaseDependencies) {
            val component = DaggerCoreDatabaseComponent
                .builder()
                .coreDatabaseDependencies(dependencies)
                .build()

            instance = component
        }

        fun get(): CoreDatabaseApi = instance
    }
}

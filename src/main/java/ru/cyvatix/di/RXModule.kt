/*
 * Supplies Dagger with a location provider built from the Application and with the scheduler
 * abstraction; @JvmStatic makes these object methods static, so Dagger calls them without a module
 * instance.
 */
package ru.cyvatix.di

import android.app.Application

import dagger.Module
import dagger.Provides

import pl.charmas.android.reactivelocation.ReactiveLocationProvider

import ru.cyvatix.utils.schedulers.BaseSchedulerProvider
import ru.cyvatix.utils.schedulers.SchedulerProvider

@Module
object RXModule {

    @JvmStatic
    @Provides
    fun provideReactiveLocationProvider(application: Application): ReactiveLocationProvider {
        return ReactiveLocationProvider(application)
    }

    @JvmStatic
    @Provides
    fun provideSchedulerProvider(): BaseSchedulerProvider {
        return SchedulerProvider()
    }

}

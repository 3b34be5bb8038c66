/*
 * Exposes an activity-backed provider and RxPermissions for the one View passed in at
 * construction; RxPermissions is built from whatever activity that provider resolves when
 * injection happens.
 */
package ru.cyvatix.di

import android.view.View

import com.tbruyelle.rxpermissions2.RxPermissions

import dagger.Module
import dagger.Provides

import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider
import ru.cyvatix.screen.common.activityprovider.ViewBaseActivityProvider

@Module
class ViewModule(@JvmField val view: View) {

    @Provides
    fun provideMainActivityProvider(): BaseActivityProvider = ViewBaseActivityProvider(view)

    @Provides
    fun provideRxPermissions(provider: BaseActivityProvider): RxPermissions {
        // A null activity makes injection fail with IllegalStateException, so RxPermissions is
        // never built without one.
        val activity = provider.activity ?: throw IllegalStateException("Required value was null.")
        return RxPermissions(activity)
    }
}

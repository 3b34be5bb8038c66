/*
 * Fragment-scoped module built around one fragment: it wraps that fragment in a
 * BaseActivityProvider and builds RxPermissions from the provider's activity.
 */
package ru.cyvatix.di

import androidx.fragment.app.Fragment

import com.tbruyelle.rxpermissions2.RxPermissions

import dagger.Module
import dagger.Provides

import ru.cyvatix.di.scope.FragmentScope

import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider
import ru.cyvatix.screen.common.activityprovider.FragmentBaseActivityProvider

@Module
class FragmentModule(@JvmField val fragment: Fragment) {

    @Provides
    @FragmentScope
    fun provideMainActivityProvider(): BaseActivityProvider = FragmentBaseActivityProvider(fragment)

    /**
     * checkNotNull throws IllegalStateException when activity is null, so resolve this binding
     * only while the fragment has an activity.
     */
    @Provides
    @FragmentScope
    fun provideRxPermissions(provider: BaseActivityProvider): RxPermissions = RxPermissions(checkNotNull(provider.activity))
}

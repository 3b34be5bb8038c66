/*
 * Binds CyvatixSDKInterface to the CyvatixSDK.getInstance() result; the class and provider are
 * open, so a subclass can substitute it.
 */
package ru.cyvatix.di

import dagger.Module
import dagger.Provides

import ru.cyvatix.core.CyvatixSDK
import ru.cyvatix.core.CyvatixSDKInterface

@Module
open class CyvatixSdkModule {

    @Provides
    @AppScope
    open fun provideCyvatixSDK(): CyvatixSDKInterface = CyvatixSDK.getInstance()
}

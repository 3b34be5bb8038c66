/*
 * Declares the objects the host supplies to the SDK's Dagger component; init passes them to the
 * builder, and the module builds the SDK objects from them.
 */
package com.calbelor.sdk.di

import android.app.Application

import com.calbelor.api.CalbelorApi
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.resources.StringProvider
import com.ixdelia.utils.rx.RxSchedulers

internal interface CalbelorSdkDependencies {

    fun application(): Application
    fun calbelorApi(): CalbelorApi
    fun rxSchedulers(): RxSchedulers
    fun buildInfo(): BuildInfo
    fun stringProvider(): StringProvider
}

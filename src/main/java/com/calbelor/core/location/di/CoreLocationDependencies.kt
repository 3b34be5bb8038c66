/*
 * Declares what the host must supply before CoreLocationComponent.init can build the graph: the
 * application, build info, MrButler, Rx schedulers and CalbelorApi.
 */
package com.calbelor.core.location.di

import android.app.Application
import com.calbelor.api.CalbelorApi
import com.ixdelia.permissions.MrButler
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.rx.RxSchedulers

interface CoreLocationDependencies {
    fun application(): Application

    fun buildInfo(): BuildInfo

    fun mrButler(): MrButler

    fun rxSchedulers(): RxSchedulers

    fun calbelorApi(): CalbelorApi
}

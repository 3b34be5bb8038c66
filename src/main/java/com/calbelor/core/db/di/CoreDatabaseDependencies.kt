/*
 * Lists what the host must provide. Dagger uses these provision methods to satisfy the parameters
 * of CoreDatabaseModule's providers, such as the Application that is passed to Room.
 */
package com.calbelor.core.db.di

import android.app.Application

import com.calbelor.api.AccountApi
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.sdk.SearchRepository
import com.ixdelia.utils.rx.RxSchedulers

interface CoreDatabaseDependencies {

    fun searchRepository(): SearchRepository

    fun rxSchedulers(): RxSchedulers

    fun accountApi(): AccountApi

    fun application(): Application

    fun profilePreferences(): ProfilePreferences
}

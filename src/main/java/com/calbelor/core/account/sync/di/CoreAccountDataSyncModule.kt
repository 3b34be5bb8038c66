/*
 * Tells Dagger which implementation to hand out for three account-sync interfaces: AuthProcessor
 * gets CalbelorAuthProcessor, AccountDataSynchronizer gets AccountDataSynchronizerImpl, and
 * FavoritesSynchronizer gets FavoritesSynchronizerImpl.
 */
package com.calbelor.core.account.sync.di

import com.calbelor.core.account.sync.CalbelorAuthProcessor
import com.calbelor.core.account.sync.api.synchronizer.AccountDataSynchronizer
import com.calbelor.core.account.sync.api.synchronizer.FavoritesSynchronizer
import com.calbelor.core.account.sync.synchronizer.AccountDataSynchronizerImpl
import com.calbelor.core.account.sync.synchronizer.FavoritesSynchronizerImpl
import com.calbelor.core.auth.processor.AuthProcessor
import dagger.Binds
import dagger.Module

@Module
internal abstract class CoreAccountDataSyncModule {

    @Binds
    abstract fun bindAuthProcessor(processor: CalbelorAuthProcessor): AuthProcessor

    @Binds
    abstract fun bindAccountDataSynchronizer(synchronizer: AccountDataSynchronizerImpl): AccountDataSynchronizer

    @Binds
    abstract fun bindFavoritesSynchronizer(synchronizer: FavoritesSynchronizerImpl): FavoritesSynchronizer
}

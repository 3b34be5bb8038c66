/*
 * Exposes the module's auth processor and its account-data and favorites synchronizers; the Dagger
 * component implements it, so callers obtain them through that component's get().
 */
package com.calbelor.core.account.sync.api

import com.calbelor.core.account.sync.api.synchronizer.AccountDataSynchronizer
import com.calbelor.core.account.sync.api.synchronizer.FavoritesSynchronizer
import com.calbelor.core.auth.processor.AuthProcessor

interface CoreAccountDataSyncApi {
    fun authProcessor(): AuthProcessor
    fun accountDataSynchronizer(): AccountDataSynchronizer
    fun favoritesSynchronizer(): FavoritesSynchronizer
}

/*
 * Starts account-data synchronization; callers get no result or completion signal back.
 */
package com.calbelor.core.account.sync.api.synchronizer

interface AccountDataSynchronizer {
    fun startSync()
}

/*
 * Destination history contract: an Observable of the stored list, and a Completable that adds one
 * entry.
 */
package com.calbelor.core.db.api.storage

import com.calbelor.sdk.model.params.DestinationData

import io.reactivex.Completable
import io.reactivex.Observable

interface DestinationHistoryStorage {

    fun observeHistory(): Observable<List<DestinationData>>

    fun addItem(item: DestinationData): Completable
}

/*
 * Reads and writes the destination history through DestinationHistoryDao, turning stored entities
 * into DestinationData and back.
 */
package com.calbelor.core.db.storage

import com.calbelor.core.db.api.storage.DestinationHistoryStorage
import com.calbelor.core.db.dao.DestinationHistoryDao
import com.calbelor.core.db.entity.DestinationDataEntity
import com.calbelor.sdk.model.params.DestinationData
import com.ixdelia.utils.rx.RxSchedulers
import io.reactivex.Completable
import io.reactivex.Observable

/**
 * The destinations searched before, newest first. A destination added again moves to the top.
 */
class DestinationHistoryStorageImpl(
    private val dao: DestinationHistoryDao,
    private val rxSchedulers: RxSchedulers
) : DestinationHistoryStorage {

    /**
     * The order comes from sorting by createdAt here, not from the dao. Each list the dao emits is
     * sorted again and then mapped.
     */
    override fun observeHistory(): Observable<List<DestinationData>> =
        dao.getDestinationHistory()
            .map { items -> items.sortedByDescending { it.createdAt }.map { it.toDestinationData() } }
            .toObservable()

    /**
     * The insert runs only once the Completable is subscribed, and then on the io scheduler.
     */
    override fun addItem(item: DestinationData): Completable =
        Completable.fromAction { dao.addItem(DestinationDataEntity.create(item)) }
            .subscribeOn(rxSchedulers.io())
}

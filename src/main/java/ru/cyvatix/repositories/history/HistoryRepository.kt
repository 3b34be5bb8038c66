/*
 * Keeps a local database history of items in step with a remote history service, and sends items
 * to the server only while a profile is logged in. On login, updateOnLogin uploads the whole local
 * list, then fetches the server list and merges it into the local store. Adding an item first
 * posts it to the server and then stores it locally with the returned server id, after deleting
 * local entries with the same segments, trip class and passengers. Reads return the newest items,
 * and a failed read wipes the local store.
 */
package ru.cyvatix.repositories.history

import io.reactivex.Completable
import io.reactivex.Single

import timber.log.Timber

import ru.cyvatix.api.history.HistoryService
import ru.cyvatix.api.history.converters.HistoryItemConverter
import ru.cyvatix.api.history.entity.HistoryApiModel
import ru.cyvatix.api.history.entity.HistoryUpdateParams
import ru.cyvatix.api.history.entity.NewHistoryItemParam
import ru.cyvatix.api.history.entity.User
import ru.cyvatix.db.CyvatixDbManager
import ru.cyvatix.db.exception.DatabaseException
import ru.cyvatix.db.model.CommonDatabaseModel
import ru.cyvatix.db.objects.HistoryDbModel
import ru.cyvatix.repositories.profile.ProfileStorage

class HistoryRepository(
    private val historyService: HistoryService,
    private val profileStorage: ProfileStorage,
    dbManager: CyvatixDbManager
) {

    /**
     * Only limits what fetchLocalHistory returns; adding items does not check it.
     */
    private val MAX_ITEMS_IN_HISTORY: Int = 20

    private val historyModel: CommonDatabaseModel<Any, Any> = dbManager.historyModel

    /**
     * The fetch starts only after the upload completes, and an error in either step ends the chain
     * before local history is replaced.
     */
    fun updateOnLogin(): Completable {
        return sendHistoryToServer(getLocalHistory())
                .andThen(fetchHistoryFromServer())
                .doOnSuccess { replaceLocalHistory(it) }
                .ignoreElement()
    }

    fun removeLocalItem(id: Long) {
        removeLocalHistoryItem(id)
    }

    /**
     * When logged out this completes without any network call, so callers can chain it without
     * checking.
     */
    fun removeItemFromServer(id: Long): Completable {
        return if (profileStorage.isLoggedIn()) {
            historyService.deleteItem(id.toString())
        } else {
            Completable.complete()
        }
    }

    fun addItemToHistory(item: HistoryDbModel): Single<Long> {
        return addHistoryItemToServer(item)
                .doOnSuccess { addItemToLocalHistory(it, item) }
    }

    /**
     * When logged out this emits 0L, which addItemToLocalHistory then stores as the item's
     * serverId.
     */
    fun addHistoryItemToServer(model: HistoryDbModel): Single<Long> {
        return if (profileStorage.isLoggedIn()) {
            val historyApiModel = HistoryItemConverter.toHistoryApiModel(model)
            historyService.addToHistory(NewHistoryItemParam(historyApiModel))
                    .map { it.serverId }
        } else {
            Single.just(0L)
        }
    }

    fun fetchHistoryFromServer(): Single<List<HistoryDbModel>> {
        return historyService.loadHistory()
                .map { it.map { HistoryItemConverter.toDbHistoryObject(it) } }

    }

    @Suppress("UNCHECKED_CAST")
    fun replaceLocalHistory(newHistory: List<HistoryDbModel>) {
        // Keys the map by the item itself, so a lookup finds the local item that HistoryDbModel's
        // equals treats as equal, and that item's id is copied onto the server item. This lets
        // createOrUpdateAll match an existing row instead of adding a second one.
        val hashed = (historyModel.all as List<HistoryDbModel>).associate { it to it }

        for (item in newHistory) {
            val localItem = hashed[item]
            if (localItem != null) {
                item.id = localItem.id
            }
        }
        historyModel.createOrUpdateAll(newHistory)
    }

    fun updateLocalHistory(): Completable {
        return if (profileStorage.isLoggedIn()) {
            fetchHistoryFromServer()
                    .doOnSuccess { replaceLocalHistory(it) }
                    .ignoreElement()
        } else {
            Completable.complete()
        }
    }

    fun getHistoryItem(historyItemId: Long): Single<HistoryDbModel> {
        // A null result fails the cast, so the Single ends in an error rather than emitting null.
        return Single.fromCallable { historyModel.getById(historyItemId) as HistoryDbModel }
    }

    fun fetchLocalHistory(): Single<List<HistoryDbModel>> {
        return Single
                .fromCallable {
                    // With 25 stored items, this sorts them newest first and keeps the first 20.
                    getLocalHistory()
                            .sortedByDescending { it.timestamp }
                            .take(MAX_ITEMS_IN_HISTORY)
                }
                .doOnError { dropLocalHistory() }
                .onErrorReturn { listOf() }
    }

    fun clearHistory() {
        historyModel.flush()
    }

    fun createHistoryUpdateParams(list: List<HistoryApiModel>): HistoryUpdateParams {
        return HistoryUpdateParams(User(list))
    }

    @Suppress("UNCHECKED_CAST")
    fun getLocalHistory(): List<HistoryDbModel> {
        return historyModel.all as List<HistoryDbModel>
    }

    fun sendHistoryToServer(list: List<HistoryDbModel>): Completable {
        return Single
                .just(list.map { HistoryItemConverter.toHistoryApiModel(it) })
                .flatMapCompletable { historyService.updateHistory(createHistoryUpdateParams(it)) }
    }

    fun addItemToLocalHistory(serverId: Long, model: HistoryDbModel) {
        model.serverId = serverId
        // Deleting duplicates first leaves the new model as the only entry for that search.
        removeDuplicates(model)
        historyModel.add(model)
    }

    fun removeLocalHistoryItem(id: Long) {
        historyModel.deleteById(id)
    }

    fun dropLocalHistory() {
        // The error is logged and swallowed, because this also runs inside doOnError, where a
        // throw would hide the original error.
        try {
            historyModel.flush()
        } catch (e: DatabaseException) {
            Timber.e(e)
        }
    }

    fun removeDuplicates(model: HistoryDbModel) {
        val duplicates = getLocalHistory()
                .filter {
                    it.segments == model.segments &&
                            it.tripClass == model.tripClass &&
                            it.passengers == model.passengers
                }
                .map { it.id }
                .toSet()

        // Skips the delete call when no local item matches.
        if (duplicates.isNotEmpty()) {
            historyModel.deleteIds(duplicates)
        }
    }
}

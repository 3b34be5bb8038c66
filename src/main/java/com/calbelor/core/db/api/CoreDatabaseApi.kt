/*
 * Public surface of the database module: the two storages that other modules may use.
 */
package com.calbelor.core.db.api

import com.calbelor.core.db.api.storage.DestinationHistoryStorage
import com.calbelor.core.db.api.storage.FavoritesStorage

interface CoreDatabaseApi {

    fun favoritesStorage(): FavoritesStorage

    fun destinationHistoryStorage(): DestinationHistoryStorage
}

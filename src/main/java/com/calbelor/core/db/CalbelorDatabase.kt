/*
 * Declares the Room database over three entity tables at schema version 9, with column conversions
 * from EntityTypeConverters, and hands out the two DAOs that the storage implementations build on.
 */
package com.calbelor.core.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import com.calbelor.core.db.dao.DestinationHistoryDao
import com.calbelor.core.db.dao.FavoritesDao
import com.calbelor.core.db.entity.DestinationDataEntity
import com.calbelor.core.db.entity.EntityTypeConverters
import com.calbelor.core.db.entity.HotelDataEntity
import com.calbelor.core.db.entity.SearchParamsEntity

/**
 * Changing version or entities needs a matching Migration registered in CoreDatabaseModule, or
 * opening an older installed file fails.
 */
@Database(
    entities = [
        DestinationDataEntity::class,
        HotelDataEntity::class,
        SearchParamsEntity::class
    ],
    version = 9,
    exportSchema = false
)
@TypeConverters(EntityTypeConverters::class)
abstract class CalbelorDatabase : RoomDatabase() {
    abstract fun destinationHistoryDao(): DestinationHistoryDao
    abstract fun favoritesDao(): FavoritesDao
}

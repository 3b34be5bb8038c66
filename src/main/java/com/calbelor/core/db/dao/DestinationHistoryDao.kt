/*
 * Room access to destination_data: a live Flowable of every row with no ORDER BY, and a blocking
 * insert that overwrites any row with the same key.
 */
package com.calbelor.core.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.calbelor.core.db.entity.DestinationDataEntity

import io.reactivex.Flowable

@Dao
interface DestinationHistoryDao {

    @Query("SELECT * FROM destination_data")
    fun getDestinationHistory(): Flowable<List<DestinationDataEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addItem(item: DestinationDataEntity)
}

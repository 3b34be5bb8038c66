/*
 * OrmLite open helper for the subscriptions.sqlite database at schema version 1, holding the
 * flexible subscription table. Creation and upgrade both run the same create-if-missing pass over
 * the registered table classes.
 */
package ru.cyvatix.db.subscriptions_v5

import android.content.Context
import android.database.sqlite.SQLiteDatabase

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper
import com.j256.ormlite.support.ConnectionSource
import com.j256.ormlite.table.TableUtils

import java.sql.SQLException

import ru.cyvatix.db.subscriptions_v5.model.FlexibleSubscriptionDatabaseModel

import timber.log.Timber

class SubscriptionsDatabaseHelper(context: Context) :
    OrmLiteSqliteOpenHelper(
        context,
        "subscriptions.sqlite",
        null,
        1
    ) {

    /**
     * Entity classes that onCreate creates; a new table only gets created if its class is added in
     * init.
     */
    val tables: MutableList<Class<*>> = mutableListOf()

    init {
        tables.add(FlexibleSubscriptionDatabaseModel::class.java)
    }

    override fun onCreate(database: SQLiteDatabase, source: ConnectionSource) {
        val iterator = tables.iterator()
        while (iterator.hasNext()) {
            val table = iterator.next()
            try {
                // Errors are logged and the loop moves on, so one failing table does not stop the
                // others.
                TableUtils.createTableIfNotExists(source, table)
            } catch (e: SQLException) {
                Timber.e(e)
            }
        }
    }

    override fun onUpgrade(
        database: SQLiteDatabase,
        source: ConnectionSource,
        oldVersion: Int,
        newVersion: Int
    ) {
        // This only creates tables that are absent; existing tables keep their current columns.
        onCreate(database, source)
    }

    companion object{

    }
}

/*
 * Opens a scratch SQLite file with ORMLite and makes sure each class in its table list, only
 * DatabasePlaceData here, has a table. Creation and upgrade both just add missing tables, logging
 * any SQLException per class and going on with the rest.
 */
package ru.cyvatix.db.helper

import android.content.Context
import android.database.sqlite.SQLiteDatabase

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper
import com.j256.ormlite.support.ConnectionSource
import com.j256.ormlite.table.TableUtils

import java.sql.SQLException

import ru.cyvatix.db.objects.DatabasePlaceData
import ru.cyvatix.utils.Log

import timber.log.Timber

class TmpDatabaseHelper(context: Context) : OrmLiteSqliteOpenHelper(context, DATABASE_NAME, null,
        DATABASE_VERSION) {

    private val tables = ArrayList<Class<*>>()

    init {
        tables.add(DatabasePlaceData::class.java)
    }

    override fun onCreate(sqliteDatabase: SQLiteDatabase, connectionSource: ConnectionSource) {
        Log.d(CYVATIX_DB_HELPER_TAG, "cyvatix tmp db onCreate")
        for (c in tables) {
            try {
                TableUtils.createTableIfNotExists(connectionSource, c)
            } catch (e: SQLException) {
                Log.e(CYVATIX_DB_HELPER_TAG, e.message)
            }

        }
    }

    /**
     * No table is dropped or altered, so rows and old columns survive a version bump; the loop and
     * the following onCreate call each skip tables that already exist.
     */
    override fun onUpgrade(sqliteDatabase: SQLiteDatabase, connectionSource: ConnectionSource, oldVersion: Int, newVersion: Int) {
        Log.d(CYVATIX_DB_HELPER_TAG, "cyvatix tmp db onUpgrade")
        for (c in tables) {
            try {
                TableUtils.createTableIfNotExists(connectionSource, c)
            } catch (e: SQLException) {
                Log.e(CYVATIX_DB_HELPER_TAG, e.message)
                Timber.e(e)
            }

        }
        onCreate(sqliteDatabase, connectionSource)
    }

    /**
     * These are mutable vars, but the name and version are read once in the constructor call, so
     * later changes reach only helpers made afterwards.
     */
    companion object {

        var CYVATIX_DB_HELPER_TAG = "cyvatix tmp helper"

        /**
         * Name of the database file.
         */
        var DATABASE_NAME = "cyvatix_tmp.sqlite"

        /**
         * Any time you make changes to your database objects, you may have to increase the database
         * version.
         */
        var DATABASE_VERSION = 20180406
    }
}

/*
 * Keeps the places database file matched to the app's schema version and database language,
 * storing both in preferences. Each check compares the stored values and the invalid flag, and
 * tries opening the file read-only. On any mismatch it deletes the file, reopens it through the
 * parent helper and records the current version and language. Table creation and upgrade recreate
 * the single DatabasePlaceData table.
 */
package ru.cyvatix.db.helper

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException

import com.j256.ormlite.support.ConnectionSource
import com.j256.ormlite.table.TableUtils

import java.sql.SQLException

import ru.cyvatix.core.locale.LocaleUtil
import ru.cyvatix.db.objects.DatabasePlaceData
import ru.cyvatix.preferences.AppPreferences

import timber.log.Timber

class PlacesDBHelper(
        private val context: Context,
        private val prefs: AppPreferences,
        private val dbLanguage: String = LocaleUtil.databaseLanguage
) : AssetsDatabaseHelper(
        context, context, DATABASE_NAME, DATABASE_ASSETS_FILE_PATTERN.replace("<L>", dbLanguage), 1) {

    fun installDBFromAssertsIfExpiredOrNotInstalled() {
        val dbVersion = prefs.placesDBVersion.get()
        val dbLang = prefs.placesDBLanguage.get()
        val dbInvalid = prefs.placesDBInvalid.get()
        val upToDate = dbVersion == DATABASE_VERSION && dbLanguage == dbLang && !dbInvalid
        val dbExists = checkDBExistsAndReadable()
        if (!upToDate || !dbExists) {
            dropDatabase()
            // Opening happens before the preferences change, so if it throws, the stored version
            // stays old and the next check deletes and retries.
            writableDatabase
            updateDbVersionInPrefs()
            prefs.placesDBInvalid.set(false)
        }
    }

    override fun onCreate(db: SQLiteDatabase, source: ConnectionSource) {
        try {
            TableUtils.createTable(connectionSource, DatabasePlaceData::class.java)
        } catch (e: SQLException) {
            Timber.tag("PlacesDBHelper").d(e, " Can't create database")
            throw RuntimeException(e)
        }
    }

    override fun onUpgrade(db: SQLiteDatabase, source: ConnectionSource, oldVersion: Int, newVersion: Int) {
        try {
            // The table is dropped, not migrated, so every stored place row is lost before it is
            // recreated.
            TableUtils.dropTable<DatabasePlaceData, Any>(source, DatabasePlaceData::class.java, true)
            onCreate(db, source)
        } catch (e: SQLException) {
            Timber.tag("PlacesDBHelper").d(e, "Can't drop databases")
            throw RuntimeException(e)
        }
    }

    fun updateDbVersionInPrefs() {
        prefs.apply {
            placesDBVersion.set(DATABASE_VERSION)
            placesDBLanguage.set(dbLanguage)
        }
    }

    fun dropDatabase() {
        context.getDatabasePath(DATABASE_NAME).delete()
        // Context.deleteDatabase also removes the journal files that sit beside the main file.
        context.deleteDatabase(DATABASE_NAME)
    }

    fun checkDBExistsAndReadable(): Boolean {
        val dbPath = context.getDatabasePath(DATABASE_NAME)
        if (dbPath.exists()) {
            try {
                val db = SQLiteDatabase.openDatabase(dbPath.toString(), null, SQLiteDatabase.OPEN_READONLY)
                db.close()
                return true
            } catch (e: SQLiteException) {
                return false
            }

        } else {
            return false
        }
    }

    companion object {
        private const val DATABASE_ASSETS_FILE_PATTERN = "databases/cyvatix_<L>.places"
        /**
         * Compared only with the version kept in preferences, separate from the 1 passed to the
         * parent constructor.
         */
        private const val DATABASE_VERSION = 20180406
        private const val DATABASE_NAME = "cyvatix.places"
    }

}

/*
 * Opens the discover SQLite database at schema version 3 and creates one table per entity class in
 * tables. onCreate runs createTableIfNotExists for each class, logging and skipping any that fail.
 * onUpgrade applies ALTER TABLE steps chosen by the old version and then calls onCreate, so any
 * listed table still missing is created.
 */
package ru.cyvatix.db.discover

import android.content.Context
import android.database.sqlite.SQLiteDatabase

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper
import com.j256.ormlite.dao.Dao
import com.j256.ormlite.support.ConnectionSource
import com.j256.ormlite.table.TableUtils

import java.sql.SQLException

import ru.cyvatix.db.discover.table.ContinentsDbObject
import ru.cyvatix.db.discover.table.JourneyDbObject
import ru.cyvatix.db.discover.table.JourneyDirectionDbObject
import ru.cyvatix.db.discover.table.JourneyDirectionVariantDbObject
import ru.cyvatix.db.discover.table.PreferredCategoriesDbObject
import ru.cyvatix.db.discover.table.PreferredPlacesDbObject
import ru.cyvatix.db.discover.table.VisaRulesDbObject

import timber.log.Timber

class DiscoverDatabaseHelper(context: Context) : OrmLiteSqliteOpenHelper(
    context,
    DB_NAME,
    null,
    DB_VERSION
) {

    /**
     * Filled in init; onCreate creates the tables in this order.
     */
    private val tables: MutableList<Class<*>> = mutableListOf()

    init {
        tables.add(JourneyDbObject::class.java)
        tables.add(JourneyDirectionDbObject::class.java)
        tables.add(JourneyDirectionVariantDbObject::class.java)
        tables.add(VisaRulesDbObject::class.java)
        tables.add(PreferredCategoriesDbObject::class.java)
        tables.add(PreferredPlacesDbObject::class.java)
        tables.add(ContinentsDbObject::class.java)
    }

    override fun onCreate(database: SQLiteDatabase?, source: ConnectionSource?) {
        tables.forEach {
            try {
                TableUtils.createTableIfNotExists(source, it)
            } catch (e: SQLException) {
                Timber.e(e)
            }
        }
    }

    override fun onUpgrade(database: SQLiteDatabase?, source: ConnectionSource?, oldVersion: Int, newVersion: Int) {
        // Version 1 databases lack the description and is_direct columns. The NOT NULL column
        // carries DEFAULT '' because SQLite requires a default so that existing rows get a value.
        if (oldVersion == 1) {
            val categoriesDao: Dao<PreferredCategoriesDbObject, Int> = getDao(PreferredCategoriesDbObject::class.java)
            val journeyDao: Dao<JourneyDbObject, Int> = getDao(JourneyDbObject::class.java)
            categoriesDao.executeRaw("ALTER TABLE `preferred_categories` " +
                    "ADD COLUMN description TEXT NOT NULL DEFAULT '';")
            journeyDao.executeRaw("ALTER TABLE `journey` " +
                    "ADD COLUMN is_direct BOOLEAN DEFAULT FALSE;")
        }
        // Uses <= so that a version 1 database also gets is_actual after the step above. From
        // version 1 both blocks run; from version 2 only this one runs.
        if (oldVersion <= 2) {
            val journeyDao: Dao<JourneyDbObject, Int> = getDao(JourneyDbObject::class.java)
            journeyDao.executeRaw("ALTER TABLE `journey` " +
                    "ADD COLUMN is_actual BOOLEAN DEFAULT TRUE;")
        }


        // createTableIfNotExists leaves existing tables untouched and only creates the listed ones
        // that are absent.
        onCreate(database, source)
    }

    companion object {
        private const val DB_NAME = "discover.sqlite"
        private const val DB_VERSION = 3
    }
}

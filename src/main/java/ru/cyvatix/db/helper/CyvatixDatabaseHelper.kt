/*
 * Opens the app's main SQLite database through ORMLite and builds its schema from one fixed list
 * of entity classes. Creation and upgrade walk the same list and create only the tables that are
 * missing, so tables already in the file keep their rows and columns.
 */
package ru.cyvatix.db.helper

import android.content.Context
import android.database.sqlite.SQLiteDatabase

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper
import com.j256.ormlite.support.ConnectionSource
import com.j256.ormlite.table.TableUtils

import java.sql.SQLException

import ru.cyvatix.db.bookings.BookingDbModel
import ru.cyvatix.db.faq.FaqDbModel
import ru.cyvatix.db.model.AirlineDbModel
import ru.cyvatix.db.objects.DatabasePlaceData
import ru.cyvatix.db.objects.FiltersDbModel
import ru.cyvatix.db.objects.GateUsageDbModel
import ru.cyvatix.db.objects.HistoryDbModel
import ru.cyvatix.db.objects.PartnerDbModel
import ru.cyvatix.db.objects.PersonalInfo
import ru.cyvatix.db.objects.subscriptions.DirectionSubscriptionDBModel
import ru.cyvatix.db.objects.subscriptions.TicketSubscriptionDBData

import timber.log.Timber

/**
 * The app's main database: history, documents, subscriptions, saved filters, gate usage, the
 * additional airports and the airline, partner and FAQ caches.
 */
class CyvatixDatabaseHelper(context: Context) : OrmLiteSqliteOpenHelper(context, DATABASE_NAME, null,
        DATABASE_VERSION) {

    /**
     * Each class here gets a table on the next create or upgrade; taking a class off the list
     * drops nothing, and its old table stays in the file.
     */
    private val tables: List<Class<*>> = listOf(
            HistoryDbModel::class.java,
            PersonalInfo::class.java,
            DirectionSubscriptionDBModel::class.java,
            TicketSubscriptionDBData::class.java,
            FiltersDbModel::class.java,
            GateUsageDbModel::class.java,
            DatabasePlaceData::class.java,
            AirlineDbModel::class.java,
            PartnerDbModel::class.java,
            FaqDbModel::class.java,
            BookingDbModel::class.java
    )

    override fun onCreate(database: SQLiteDatabase, connectionSource: ConnectionSource) {
        for (c in tables) {
            try {
                TableUtils.createTableIfNotExists(connectionSource, c)
            } catch (e: SQLException) {
                // A failing class is logged and skipped, so the remaining tables are still
                // created.
                Timber.e(e)
            }
        }
    }

    override fun onUpgrade(database: SQLiteDatabase, connectionSource: ConnectionSource, oldVersion: Int, newVersion: Int) {
        onCreate(database, connectionSource)
    }

    companion object {
        const val DATABASE_NAME = "cyvatix.sqlite"
        /**
         * The framework calls onUpgrade when this exceeds the version stored in the database file.
         */
        const val DATABASE_VERSION = 1
    }
}

/*
 * Dagger module that creates the OrmLite open helpers and the DAOs and handlers built on them, all
 * @AppScope. The main helper is bound unqualified, while the discover and tmp helpers are bound
 * under @Named keys. Each DAO picks its database by the qualifier on its parameter: six discover
 * DAOs share the one discover helper, and BookingDao uses the main helper. Nothing in this module
 * consumes the tmp helper.
 */
package ru.cyvatix.di

import android.app.Application

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper

import dagger.Module
import dagger.Provides
import javax.inject.Named

import ru.cyvatix.db.CyvatixDbManager
import ru.cyvatix.db.bookings.BookingDao
import ru.cyvatix.db.discover.ContinentsDao
import ru.cyvatix.db.discover.DiscoverDatabaseHelper
import ru.cyvatix.db.discover.JourneyDao
import ru.cyvatix.db.discover.JourneyDirectionDao
import ru.cyvatix.db.discover.JourneyDirectionVariantDao
import ru.cyvatix.db.discover.PreferredCategoriesDao
import ru.cyvatix.db.discover.VisaRulesDao
import ru.cyvatix.db.helper.CyvatixDatabaseHelper
import ru.cyvatix.db.helper.TmpDatabaseHelper
import ru.cyvatix.preferences.AppPreferences
import ru.cyvatix.repositories.currencies.CurrencyRatesRepository
import ru.cyvatix.subscriptions_v3.SubscriptionsDBHandler

@Module
open class DatabaseModule {

    /**
     * The helper providers return the base OrmLiteSqliteOpenHelper type. The unqualified binding is
     * the main helper; the others are told apart by their @Named qualifier.
     */
    @Provides
    @AppScope
    open fun cyvatixDatabaseHelper(app: Application): OrmLiteSqliteOpenHelper = CyvatixDatabaseHelper(app)

    /**
     * This provider is open, like the main helper's, so a subclass can swap the discover database.
     * The tmp provider below is not open and cannot be overridden this way.
     */
    @Provides
    @AppScope
    @Named("discover")
    open fun discoverDatabaseHelper(app: Application): OrmLiteSqliteOpenHelper = DiscoverDatabaseHelper(app)

    @Provides
    @AppScope
    @Named("tmp")
    fun tmpDatabaseHelper(app: Application): OrmLiteSqliteOpenHelper = TmpDatabaseHelper(app)

    /**
     * The subscriptions handler works through CyvatixDbManager rather than taking a helper
     * directly.
     */
    @Provides
    @AppScope
    fun subscriptionDatabase(
        cyvatixDbManager: CyvatixDbManager,
        appPreferences: AppPreferences,
        currencyRatesRepository: CurrencyRatesRepository
    ): SubscriptionsDBHandler {
        // The handler shares the scoped AppPreferences instance with other injectees;
        // CyvatixDbManager and CurrencyRatesRepository are supplied from elsewhere in the graph.
        return SubscriptionsDBHandler(cyvatixDbManager, appPreferences, currencyRatesRepository)
    }

    /**
     * Each discover DAO below takes the same scoped discover helper, so they all work through one
     * helper instance.
     */
    @Provides
    @AppScope
    fun journeyDao(
        @Named("discover") helper: OrmLiteSqliteOpenHelper
    ): JourneyDao = JourneyDao(helper)

    @Provides
    @AppScope
    fun journeyDirectionDao(
        @Named("discover") helper: OrmLiteSqliteOpenHelper
    ): JourneyDirectionDao = JourneyDirectionDao(helper)

    @Provides
    @AppScope
    fun journeyDirectionVariantDao(
        @Named("discover") helper: OrmLiteSqliteOpenHelper
    ): JourneyDirectionVariantDao = JourneyDirectionVariantDao(helper)

    @Provides
    @AppScope
    fun visaRulesDao(
        @Named("discover") helper: OrmLiteSqliteOpenHelper
    ): VisaRulesDao = VisaRulesDao(helper)

    @Provides
    @AppScope
    fun continentsDao(
        @Named("discover") helper: OrmLiteSqliteOpenHelper
    ): ContinentsDao = ContinentsDao(helper)

    @Provides
    @AppScope
    fun preferredCategoriesDao(
        @Named("discover") helper: OrmLiteSqliteOpenHelper
    ): PreferredCategoriesDao = PreferredCategoriesDao(helper)

    @Provides
    @AppScope
    fun bookingDao(
        helper: OrmLiteSqliteOpenHelper
    ): BookingDao = BookingDao(helper)
}

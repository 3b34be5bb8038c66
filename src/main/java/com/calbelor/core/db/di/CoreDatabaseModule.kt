/*
 * Supplies the Room database and the two storages for CoreDatabaseComponent. provideDatabase opens
 * the file with the full chain of migrations from version 1 to 9, and the storage providers wrap
 * its DAOs together with RxSchedulers. Room runs the migrations needed to reach 9 in order, on
 * first access to an older installed file. Fresh installs get their tables straight from the
 * entities and skip the migrations. Each migration adds columns, creates tables or rebuilds them
 * by copying, so rows written at an earlier version are carried forward.
 */
package com.calbelor.core.db.di

import android.app.Application

import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import com.calbelor.api.AccountApi
import com.calbelor.core.db.CalbelorDatabase
import com.calbelor.core.db.api.storage.DestinationHistoryStorage
import com.calbelor.core.db.api.storage.FavoritesStorage
import com.calbelor.core.db.storage.DestinationHistoryStorageImpl
import com.calbelor.core.db.storage.FavoritesStorageImpl
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.sdk.SearchRepository
import com.ixdelia.utils.rx.RxSchedulers

import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * The class is open, like provideFavoritesStorage, so a subclass can replace that provider.
 */
@Module
open class CoreDatabaseModule {

    /**
     * Singleton, so every DAO and Flowable shares one RoomDatabase instance.
     */
    @Provides
    @Singleton
    fun provideDatabase(application: Application): CalbelorDatabase {
        // build does not open the file; the first DAO query does, and that is when migrations run.
        // For example, a device at version 5 runs 5→6, 6→7, 7→8 and then 8→9. No destructive
        // fallback is configured, so a missing step, or a schema that doesn't match the entities
        // after migrating, makes the open throw instead of wiping data. Renaming the file would
        // start an empty database.
        return Room.databaseBuilder(application, CalbelorDatabase::class.java, "calbelor_1.db")
            .addMigrations(
                MIGRATION_1_2,
                MIGRATION_2_3,
                MIGRATION_3_4,
                MIGRATION_4_5,
                MIGRATION_5_6,
                MIGRATION_6_7,
                MIGRATION_7_8,
                MIGRATION_8_9
            )
            .build()
    }

    /**
     * Scoped as a singleton, so every consumer shares one FavoritesStorageImpl over the favorites
     * DAO.
     */
    @Provides
    @Singleton
    open fun provideFavoritesStorage(
        accountApi: AccountApi,
        database: CalbelorDatabase,
        profilePreferences: ProfilePreferences,
        rxSchedulers: RxSchedulers,
        searchRepository: SearchRepository
    ): FavoritesStorage {
        return FavoritesStorageImpl(database.favoritesDao(), rxSchedulers)
    }

    /**
     * Follows the same pattern for history: one DestinationHistoryStorageImpl over the history DAO
     * and RxSchedulers.
     */
    @Provides
    @Singleton
    fun provideDestinationHistoryStorage(
        database: CalbelorDatabase,
        rxSchedulers: RxSchedulers
    ): DestinationHistoryStorage {
        return DestinationHistoryStorageImpl(database.destinationHistoryDao(), rxSchedulers)
    }

    /**
     * Each Migration names the version it starts from and the one it reaches. Room chains them by
     * those numbers, so the steps must be contiguous and each must be listed in addMigrations
     * above.
     */
    private companion object {

        /**
         * Adds hotel_nearest_pois to both tables that hold hotels. Existing rows get NULL, which
         * 7→8 later turns into '{}' for favorites.
         */
        @JvmField
        val MIGRATION_1_2 = object : Migration(1, 2) {

            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE destination_data ADD COLUMN hotel_nearest_pois TEXT;")
                database.execSQL("ALTER TABLE favorite_hotels ADD COLUMN hotel_nearest_pois TEXT;")
            }
        }

        /**
         * Adds name, price and proposal columns and creates gates_additional_info. Existing rows
         * get NULL in the new columns, except private_pool, which gets 0.
         */
        @JvmField
        val MIGRATION_2_3 = object : Migration(2, 3) {

            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE destination_data ADD COLUMN city_parent_names TEXT;")
                database.execSQL("ALTER TABLE destination_data ADD COLUMN hotel_city_parent_names TEXT;")
                // hotel_median_min_price starts as NULL here; 7→8 makes it NOT NULL and maps NULL
                // to 0 for favorites.
                database.execSQL("ALTER TABLE destination_data ADD COLUMN hotel_median_min_price REAL;")
                database.execSQL("ALTER TABLE favorite_hotels ADD COLUMN hotel_city_parent_names TEXT;")
                database.execSQL("ALTER TABLE favorite_hotels ADD COLUMN hotel_median_min_price REAL;")
                database.execSQL("ALTER TABLE proposals ADD COLUMN private_pool INTEGER DEFAULT 0;")
                database.execSQL("ALTER TABLE proposals ADD COLUMN room_type TEXT;")
                // gates_additional_info is altered in 3→4 and dropped in 7→8, so this creation
                // must stay for those steps to succeed.
                database.execSQL("CREATE TABLE gates_additional_info (gate_id INTEGER NOT NULL, gate_confirmation_regexps TEXT NOT NULL, PRIMARY KEY(gate_id));")
            }
        }

        /**
         * Adds price group and chain columns, plus the gate script columns. Existing rows get
         * NULL, except proposals, which get num_rooms 1.
         */
        @JvmField
        val MIGRATION_3_4 = object : Migration(3, 4) {

            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE destination_data ADD COLUMN hotel_price_group INTEGER;")
                database.execSQL("ALTER TABLE destination_data ADD COLUMN hotel_chain TEXT;")
                database.execSQL("ALTER TABLE favorite_hotels ADD COLUMN hotel_price_group INTEGER;")
                database.execSQL("ALTER TABLE favorite_hotels ADD COLUMN hotel_chain TEXT;")
                database.execSQL("ALTER TABLE gates_additional_info ADD COLUMN gate_booking_js TEXT;")
                database.execSQL("ALTER TABLE gates_additional_info ADD COLUMN gate_reviews_js TEXT;")
                database.execSQL("ALTER TABLE proposals ADD COLUMN num_rooms INTEGER DEFAULT 1;")
            }
        }

        /**
         * rooms_availability is added only to favorite_hotels, and the 7→8 rebuild does not copy
         * it, so it exists only at versions 5 to 7.
         */
        @JvmField
        val MIGRATION_4_5 = object : Migration(4, 5) {

            override fun migrate(database: SupportSQLiteDatabase) {
                // gate_is_important DEFAULT 0 fills existing proposals with 0; the other three new
                // columns start as NULL.
                database.execSQL("ALTER TABLE proposals ADD COLUMN gate_is_important INTEGER DEFAULT 0;")
                database.execSQL("ALTER TABLE favorite_hotels ADD COLUMN rooms_availability INTEGER;")
                database.execSQL("ALTER TABLE destination_data ADD COLUMN hotel_poi_scores TEXT;")
                database.execSQL("ALTER TABLE favorite_hotels ADD COLUMN hotel_poi_scores TEXT;")
            }
        }

        /**
         * Adds the poi_* columns to destination_data only; existing rows get NULL in each of them.
         */
        @JvmField
        val MIGRATION_5_6 = object : Migration(5, 6) {

            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE destination_data ADD COLUMN poi_id INTEGER;")
                database.execSQL("ALTER TABLE destination_data ADD COLUMN poi_name TEXT;")
                database.execSQL("ALTER TABLE destination_data ADD COLUMN poi_category TEXT;")
                database.execSQL("ALTER TABLE destination_data ADD COLUMN poi_coordinates TEXT;")
                database.execSQL("ALTER TABLE destination_data ADD COLUMN poi_distanceToHotel INTEGER;")
            }
        }

        @JvmField
        val MIGRATION_6_7 = object : Migration(6, 7) {

            override fun migrate(database: SupportSQLiteDatabase) {
                // hotel_trending_speed starts as NULL; 7→8 turns NULL into 0 for favorites.
                database.execSQL("ALTER TABLE destination_data ADD COLUMN hotel_trending_speed REAL;")
                database.execSQL("ALTER TABLE favorite_hotels ADD COLUMN hotel_trending_speed REAL;")
                // SQLite rejects adding a NOT NULL column without a non-NULL default, so bed_type
                // gets DEFAULT 0, which also fills existing proposals.
                database.execSQL("ALTER TABLE proposals ADD COLUMN bed_type INTEGER NOT NULL DEFAULT 0;")
            }
        }

        /**
         * Splits the search params out of favorite_hotels and tightens its schema. The order
         * matters: params are copied into favorite_search_params first, while their source columns
         * still exist. Then a new hotel table is created and filled, the old one is dropped, and
         * the new one is renamed into place.
         */
        @JvmField
        val MIGRATION_7_8 = object : Migration(7, 8) {

            // The REPLACE keys rows by city_id, so favorites in the same city collapse to one row.
            // For example, two hotels in city 7 with different dates leave a single row, whichever
            // one the SELECT returns last, since it has no ORDER BY. The hotel copy is positional,
            // so the SELECT columns must follow the new table's column order. IFNULL fills the
            // four columns that became NOT NULL, so a NULL hotel_chain becomes ''. server_id
            // starts as NULL on every row, and the search_params_* and rooms_availability columns
            // are left behind.
            override fun migrate(database: SupportSQLiteDatabase) {
                //create new table in new format
                database.execSQL(
                    "CREATE TABLE `favorite_search_params` (" +
                        "`city_id` INTEGER PRIMARY KEY NOT NULL, " +
                        "`check_in` TEXT NOT NULL, " +
                        "`check_out` TEXT NOT NULL, " +
                        "`adults` INTEGER NOT NULL, " +
                        "`kids` TEXT NOT NULL, " +
                        "`currency` TEXT NOT NULL, " +
                        "`allowEnGates` INTEGER NOT NULL" +
                        ")"
                )

                // insert existing data into new table
                database.execSQL(
                    "REPLACE INTO `favorite_search_params` " +
                        "(`city_id`,`check_in`,`check_out`,`adults`,`kids`,`currency`,`allowEnGates`) " +
                        "SELECT " +
                        "`hotel_city_id`,`search_params_check_in`,`search_params_check_out`,`search_params_adults`,`search_params_kids`,`search_params_currency`,`search_params_allowEnGates` " +
                        "FROM favorite_hotels;"
                )

                // replace table
                database.execSQL(
                    "CREATE TABLE `favorite_hotels_tmp` ("
                        + "`hotel_id` INTEGER NOT NULL,"
                        + "`hotel_name` TEXT NOT NULL,"
                        + "`hotel_latin_name` TEXT NOT NULL,"
                        + "`hotel_full_name` TEXT NOT NULL,"
                        + "`hotel_latin_full_name` TEXT NOT NULL,"
                        + "`hotel_median_min_price` REAL NOT NULL DEFAULT 0,"
                        + "`hotel_description` TEXT NOT NULL,"
                        + "`hotel_address` TEXT NOT NULL,"
                        + "`hotel_coordinates` TEXT NOT NULL,"
                        + "`hotel_check_in_time` TEXT NOT NULL,"
                        + "`hotel_check_out_time` TEXT NOT NULL,"
                        + "`hotel_popularity` INTEGER NOT NULL,"
                        + "`hotel_popularity2` INTEGER NOT NULL,"
                        + "`hotel_rating` INTEGER NOT NULL,"
                        + "`hotel_stars` INTEGER NOT NULL,"
                        + "`hotel_year_opened` INTEGER,"
                        + "`hotel_year_renovated` INTEGER,"
                        + "`hotel_room_count` INTEGER NOT NULL,"
                        + "`hotel_reviews_count` INTEGER NOT NULL,"
                        + "`hotel_rentals_type` INTEGER NOT NULL,"
                        + "`hotel_trust_you` TEXT,"
                        + "`hotel_districts` TEXT NOT NULL,"
                        + "`hotel_known_guests` TEXT,"
                        + "`hotel_amenities_short` TEXT NOT NULL,"
                        + "`hotel_amenities_v2` TEXT NOT NULL,"
                        + "`hotel_photo_ids` TEXT NOT NULL,"
                        + "`hotel_photo_ids_by` TEXT NOT NULL,"
                        + "`hotel_property_type` INTEGER NOT NULL,"
                        + "`hotel_extended_property_type` INTEGER NOT NULL,"
                        + "`hotel_scoring` TEXT NOT NULL,"
                        + "`hotel_distance_to_center` INTEGER NOT NULL,"
                        + "`hotel_pois` TEXT NOT NULL,"
                        + "`hotel_nearest_pois` TEXT NOT NULL DEFAULT '{}',"
                        + "`hotel_badges` TEXT NOT NULL,"
                        + "`hotel_price_group` INTEGER,"
                        + "`hotel_chain` TEXT NOT NULL DEFAULT '',"
                        + "`hotel_poi_scores` TEXT,"
                        + "`hotel_trending_speed` REAL NOT NULL DEFAULT 0,"
                        + "`hotel_city_id` INTEGER NOT NULL,"
                        + "`hotel_city_code` TEXT NOT NULL,"
                        + "`hotel_city_name` TEXT NOT NULL,"
                        + "`hotel_city_latin_name` TEXT NOT NULL,"
                        + "`hotel_city_full_name` TEXT NOT NULL,"
                        + "`hotel_city_parent_names` TEXT,"
                        + "`hotel_city_latin_full_name` TEXT NOT NULL,"
                        + "`hotel_city_country_id` INTEGER NOT NULL,"
                        + "`hotel_city_country_code` TEXT NOT NULL,"
                        + "`hotel_city_country_name` TEXT NOT NULL,"
                        + "`hotel_city_latin_country_name` TEXT NOT NULL,"
                        + "`hotel_city_center_coordinates` TEXT NOT NULL,"
                        + "`hotel_city_iatas` TEXT NOT NULL,"
                        + "`hotel_city_seasons` TEXT NOT NULL,"
                        + "`hotel_city_hotels_count` INTEGER NOT NULL,"
                        + "`hotel_city_state_code` TEXT NOT NULL,"
                        + "`server_id` INTEGER,"
                        + "`badges` TEXT NOT NULL,"
                        + "`rank` INTEGER,"
                        + "PRIMARY KEY(`hotel_id`)"
                        + ");"
                )

                //insert existing data into new table
                database.execSQL(
                    "INSERT INTO `favorite_hotels_tmp` SELECT "
                        + "`hotel_id`,"
                        + "`hotel_name`,"
                        + "`hotel_latin_name`,"
                        + "`hotel_full_name`,"
                        + "`hotel_latin_full_name`,"
                        + "IFNULL(`hotel_median_min_price`, 0),"
                        + "`hotel_description`,"
                        + "`hotel_address`,"
                        + "`hotel_coordinates`,"
                        + "`hotel_check_in_time`,"
                        + "`hotel_check_out_time`,"
                        + "`hotel_popularity`,"
                        + "`hotel_popularity2`,"
                        + "`hotel_rating`,"
                        + "`hotel_stars`,"
                        + "`hotel_year_opened`,"
                        + "`hotel_year_renovated`,"
                        + "`hotel_room_count`,"
                        + "`hotel_reviews_count`,"
                        + "`hotel_rentals_type`,"
                        + "`hotel_trust_you`,"
                        + "`hotel_districts`,"
                        + "`hotel_known_guests`,"
                        + "`hotel_amenities_short`,"
                        + "`hotel_amenities_v2`,"
                        + "`hotel_photo_ids`,"
                        + "`hotel_photo_ids_by`,"
                        + "`hotel_property_type`,"
                        + "`hotel_extended_property_type`,"
                        + "`hotel_scoring`,"
                        + "`hotel_distance_to_center`,"
                        + "`hotel_pois`,"
                        + "IFNULL(`hotel_nearest_pois`, '{}'),"
                        + "`hotel_badges`,"
                        + "`hotel_price_group`,"
                        + "IFNULL(`hotel_chain`, ''),"
                        + "`hotel_poi_scores`,"
                        + "IFNULL(`hotel_trending_speed`, 0),"
                        + "`hotel_city_id`,"
                        + "`hotel_city_code`,"
                        + "`hotel_city_name`,"
                        + "`hotel_city_latin_name`,"
                        + "`hotel_city_full_name`,"
                        + "`hotel_city_parent_names`,"
                        + "`hotel_city_latin_full_name`,"
                        + "`hotel_city_country_id`,"
                        + "`hotel_city_country_code`,"
                        + "`hotel_city_country_name`,"
                        + "`hotel_city_latin_country_name`,"
                        + "`hotel_city_center_coordinates`,"
                        + "`hotel_city_iatas`,"
                        + "`hotel_city_seasons`,"
                        + "`hotel_city_hotels_count`,"
                        + "`hotel_city_state_code`,"
                        + "NULL,"
                        + "`badges`,"
                        + "`rank`"
                        + " FROM favorite_hotels;"
                )

                //drop old table
                database.execSQL("DROP TABLE `favorite_hotels`;")

                //rename new table
                database.execSQL("ALTER TABLE favorite_hotels_tmp RENAME TO favorite_hotels;")

                // drop not used tables
                database.execSQL("DROP TABLE `proposals`;")
                // Both drops lack IF EXISTS, so they fail unless the tables exist. The earlier
                // steps that create or alter proposals and gates_additional_info must therefore
                // remain.
                database.execSQL("DROP TABLE `gates_additional_info`;")
            }
        }

        /**
         * Adds meta_search_required to history, and removes allowEnGates from
         * favorite_search_params by rebuilding the table; the copy leaves that column out.
         */
        @JvmField
        val MIGRATION_8_9 = object : Migration(8, 9) {

            override fun migrate(database: SupportSQLiteDatabase) {
                // DEFAULT 1 gives every existing history row the value 1.
                database.execSQL("ALTER TABLE destination_data ADD COLUMN meta_search_required INTEGER DEFAULT 1;")

                // Has the same columns as before minus allowEnGates. city_id stays the primary
                // key, and the source already held unique city_id values, so the copy below can't
                // hit a duplicate key.
                database.execSQL(
                    "CREATE TABLE `favorite_search_params_tmp` (" +
                        "`city_id` INTEGER PRIMARY KEY NOT NULL, " +
                        "`check_in` TEXT NOT NULL, " +
                        "`check_out` TEXT NOT NULL, " +
                        "`adults` INTEGER NOT NULL, " +
                        "`kids` TEXT NOT NULL, " +
                        "`currency` TEXT NOT NULL" +
                        ")"
                )

                // The target has no column list, so the six selected columns map by position onto
                // the new table in its declared order.
                database.execSQL(
                    "INSERT INTO `favorite_search_params_tmp` " +
                        "SELECT `city_id`, `check_in`, `check_out`, `adults`, `kids`, `currency` " +
                        "FROM favorite_search_params;"
                )

                // The old table must go before the rename, because otherwise the new name would
                // collide with it.
                database.execSQL("DROP TABLE `favorite_search_params`;")

                // After the rename the table carries the old name again, so queries written
                // against favorite_search_params keep working.
                database.execSQL("ALTER TABLE favorite_search_params_tmp RENAME TO favorite_search_params;")
            }
        }
    }
}

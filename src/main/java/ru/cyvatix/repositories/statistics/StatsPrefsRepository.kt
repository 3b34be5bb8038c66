/*
 * Persists launch, rating, counter and search-place-source statistics in SharedPreferences. Most
 * properties are read once at construction and cached in fields, and setters and increment methods
 * update the field and write back with apply. The origin and destination source strings select
 * what the getters return: each save method stores a value together with its source, and a getter
 * returns that value only while the matching source is current.
 */
package ru.cyvatix.repositories.statistics

import android.content.SharedPreferences

open class StatsPrefsRepository(private val prefs: SharedPreferences) {

    @Deprecated("Don't create preferences naming like that")
    private companion object Params

    var isAppsflyerTracked: Boolean = prefs.getBoolean("appsflyer_tracked", false)
        set(value) {
            field = value
            prefs.edit().putBoolean("appsflyer_tracked", value).apply()
        }

    var isFirstLaunchTracked: Boolean = prefs.getBoolean("first_launch_tracked", false)
        set(value) {
            field = value
            prefs.edit().putBoolean("first_launch_tracked", value).apply()
        }
    /**
     * Read only once, so a time saved by saveFirstLaunchTime after construction shows up only in a
     * new instance.
     */
    val firstLaunchTime: Long = prefs.getLong("first_launch_time_stats", 0)

    open var isRateDialogDisabled = prefs.getBoolean("rate_dialog_shown", false)
        set(value) {
            field = value
            prefs.edit().putBoolean("rate_dialog_shown", value).apply()
        }
    var lastRateDialogShowTime = prefs.getLong("rate_dialog_last_show_time", 0)
        set(value) {
            field = value
            prefs.edit().putLong("rate_dialog_last_show_time", value).apply()
        }

    /**
     * Assigning these writes only the field; only the increment methods persist the counts.
     */
    var appLaunchesCount: Long = prefs.getLong("app_launches_count", 0)
    var searchesCount: Long = prefs.getLong("searches_count", 0)
    var ticketViewsCount: Long = prefs.getLong("ticket_views_count", 0)
    var buyTransitionsCount: Long = prefs.getLong("buy_transitions_count", 0)

    /**
     * Read from preferences on every access, defaulting to usual when nothing was saved.
     */
    val savedDestinationSource: String?
        get() = prefs.getString("destination_source", "usual")

    val savedOriginSource: String?
        get() = prefs.getString("origin_source", "usual")

    fun saveFirstLaunchTime() {
        // A separate flag, not the time itself, guards the write, so later calls keep the first
        // recorded time.
        if (!prefs.getBoolean("first_launch_stats", false)) {
            prefs.edit()
                .putLong("first_launch_time_stats", System.currentTimeMillis())
                .putBoolean("first_launch_stats", true)
                .apply()
        }
    }

    fun incrementAppLaunchesCount() {
        // Counts up from the cached value, e.g. 4 read at construction becomes 5 in both the field
        // and storage.
        appLaunchesCount++
        prefs.edit().putLong("app_launches_count", appLaunchesCount).apply()
    }

    fun incrementSearchesCount() {
        searchesCount++
        prefs.edit().putLong("searches_count", searchesCount).apply()
    }

    fun incrementTicketViewsCount() {
        ticketViewsCount++
        prefs.edit().putLong("ticket_views_count", ticketViewsCount).apply()
    }

    fun incrementBuyTransitionsCount() {
        buyTransitionsCount++
        prefs.edit().putLong("buy_transitions_count", buyTransitionsCount).apply()
    }

    fun getSavedSelectedCountry(): String? {
        // After resetDestinationSource or saveDestinationNoAirportsCity this returns null, even
        // though the country code stays stored.
        return if (savedDestinationSource == "country") {
            prefs.getString("selected_country", null)
        } else {
            null
        }
    }

    fun getSavedOriginNoAirportsCity(): String? {
        return if (savedOriginSource == "no_airports_city") {
            prefs.getString("selected_origin_no_city_place", null)
        } else {
            null
        }
    }

    fun getSavedDestinationNoAirportsCity(): String? {
        return if (savedDestinationSource == "no_airports_city") {
            prefs.getString("selected_destination_no_city_place", null)
        } else {
            null
        }
    }

    fun saveOriginNoAirportsCity(name: String) {
        // Name and source go in one edit so they are applied together.
        prefs.edit()
            .putString("selected_origin_no_city_place", name)
            .putString("origin_source", "no_airports_city")
            .apply()
    }

    fun saveDestinationNoAirportsCity(name: String) {
        prefs.edit()
            .putString("selected_destination_no_city_place", name)
            .putString("destination_source", "no_airports_city")
            .apply()
    }

    fun saveCountry(countryCode: String) {
        prefs.edit()
            .putString("selected_country", countryCode)
            .putString("destination_source", "country")
            .apply()
    }

    /**
     * Stored names stay in place; the getters just stop returning them.
     */
    fun resetDestinationSource() {
        prefs.edit().putString("destination_source", "usual").apply()
    }

    fun resetOriginSource() {
        prefs.edit().putString("origin_source", "usual").apply()
    }
}

/*
 * Maps one row of the journey table for ORMLite. Scalar fields are stored as columns, and each
 * list or place is stored as a JSON string column. Public properties such as destinations or
 * periods convert through a shared Gson on every get and set, so each read returns fresh objects.
 * Changes made to a returned list are not saved until the property is assigned again. The
 * no-argument constructor serves ORMLite, and the full constructor fills every field through the
 * same setters.
 */
package ru.cyvatix.db.discover.table

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

import java.lang.reflect.Type

import ru.cyvatix.db.discover.table.model.JourneyDbPlace
import ru.cyvatix.db.discover.table.model.PeriodDb

/**
 * One saved journey. The lists and places are kept as JSON columns; serverId is the id from
 * the API, id the generated key.
 */
@DatabaseTable(tableName = "journey")
class JourneyDbObject() {

    /**
     * The generated key stays 0 until the row is inserted; the id from the API is kept separately
     * in serverId.
     */
    @DatabaseField(generatedId = true)
    var id: Int = 0

    @DatabaseField
    var name: String = ""

    @DatabaseField(columnName = "server_id")
    var serverId: String = ""

    /**
     * A new object counts as actual until this is set otherwise.
     */
    @DatabaseField(columnName = "is_actual")
    var isActual: Boolean = true

    @DatabaseField
    var signature: String? = null

    @DatabaseField(columnName = "created_at")
    var createdAt: String? = null

    @DatabaseField(columnName = "is_direct")
    var isDirect: Boolean = false

    /**
     * The raw JSON columns are private and are written only through the matching properties below.
     */
    @DatabaseField(columnName = "departure_weekdays")
    private var departureWeekdaysJson: String? = null

    @DatabaseField(columnName = "destinations")
    private var destinationsJson: String? = null

    @DatabaseField(columnName = "max_days")
    var maxDays: Int = 0

    @DatabaseField(columnName = "min_days")
    var minDays: Int = 0

    @DatabaseField(columnName = "origin")
    private var originJson: String? = null

    @DatabaseField(columnName = "periods")
    private var periodsJson: String? = null

    @DatabaseField(columnName = "preferred_categories")
    private var preferredCategoriesJson: String? = null

    @DatabaseField
    var currency: String? = null

    @DatabaseField(columnName = "upper_value")
    var upperValue: Long? = null

    @DatabaseField(columnName = "notification_required")
    var notificationRequired: Boolean = false

    @DatabaseField(columnName = "visa_rules")
    private var visaRulesJson: String? = null

    @DatabaseField(columnName = "warnings")
    private var warningsJson: String? = null

    @DatabaseField(columnName = "visa_limited_destinations")
    private var visaLimitedDestinationsJson: String? = null

    @DatabaseField(columnName = "expensive_destinations")
    private var expensiveDestinationsJson: String? = null

    /**
     * Every list and place argument goes through its property setter, so all JSON columns are
     * filled before the object is saved.
     */
    constructor(
        name: String,
        serverId: String,
        isActual: Boolean,
        signature: String?,
        createdAt: String?,
        isDirect: Boolean,
        departureWeekdays: List<String>,
        destinations: List<JourneyDbPlace>,
        maxDays: Int,
        minDays: Int,
        origin: JourneyDbPlace,
        periods: List<PeriodDb>,
        preferredCategories: List<String>,
        currency: String?,
        upperValue: Long?,
        notificationRequired: Boolean,
        visaRules: List<String>,
        warnings: List<String>,
        visaLimitedDestinations: List<JourneyDbPlace>,
        expensiveDestinations: List<JourneyDbPlace>
    ) : this() {
        this.name = name
        this.serverId = serverId
        this.isActual = isActual
        this.signature = signature
        this.createdAt = createdAt
        this.isDirect = isDirect
        this.departureWeekdays = departureWeekdays
        this.destinations = destinations
        this.maxDays = maxDays
        this.minDays = minDays
        this.origin = origin
        this.periods = periods
        this.preferredCategories = preferredCategories
        this.currency = currency
        this.upperValue = upperValue
        this.notificationRequired = notificationRequired
        this.visaRules = visaRules
        this.warnings = warnings
        this.visaLimitedDestinations = visaLimitedDestinations
        this.expensiveDestinations = expensiveDestinations
    }

    /**
     * For example, setting listOf("MON","FRI") stores ["MON","FRI"] in the column, and each read
     * builds a new list from that string.
     */
    var departureWeekdays: List<String>
        get() = fromJson(departureWeekdaysJson, STRINGS)
        set(value) { departureWeekdaysJson = gson.toJson(value) }

    var destinations: List<JourneyDbPlace>
        get() = fromJson(destinationsJson, PLACES)
        set(value) { destinationsJson = gson.toJson(value) }

    /**
     * Read with Gson directly instead of fromJson, because this is a single place and not a list.
     */
    var origin: JourneyDbPlace
        get() = gson.fromJson(originJson, JourneyDbPlace::class.java)
        set(value) { originJson = gson.toJson(value) }

    /**
     * Periods use their own TypeToken so that the elements come back as PeriodDb.
     */
    var periods: List<PeriodDb>
        get() = fromJson(periodsJson, PERIODS)
        set(value) { periodsJson = gson.toJson(value) }

    var preferredCategories: List<String>
        get() = fromJson(preferredCategoriesJson, STRINGS)
        set(value) { preferredCategoriesJson = gson.toJson(value) }

    var visaRules: List<String>
        get() = fromJson(visaRulesJson, STRINGS)
        set(value) { visaRulesJson = gson.toJson(value) }

    var warnings: List<String>
        get() = fromJson(warningsJson, STRINGS)
        set(value) { warningsJson = gson.toJson(value) }

    var visaLimitedDestinations: List<JourneyDbPlace>
        get() = fromJson(visaLimitedDestinationsJson, PLACES)
        set(value) { visaLimitedDestinationsJson = gson.toJson(value) }

    var expensiveDestinations: List<JourneyDbPlace>
        get() = fromJson(expensiveDestinationsJson, PLACES)
        set(value) { expensiveDestinationsJson = gson.toJson(value) }

    /**
     * Gson returns null for a null or empty string, and that becomes an empty list here; for
     * example, a null periodsJson reads as no periods.
     */
    private fun <T> fromJson(json: String?, type: Type): List<T> = gson.fromJson<List<T>>(json, type) ?: emptyList()

    /**
     * One Gson and the TypeToken types are built once and shared by every instance. The TypeTokens
     * carry the element type, so Gson builds JourneyDbPlace and PeriodDb objects instead of maps.
     */
    companion object {
        private val gson = Gson()
        private val STRINGS = object : TypeToken<List<String>>() {}.type
        private val PLACES = object : TypeToken<List<JourneyDbPlace>>() {}.type
        private val PERIODS = object : TypeToken<List<PeriodDb>>() {}.type
    }
}

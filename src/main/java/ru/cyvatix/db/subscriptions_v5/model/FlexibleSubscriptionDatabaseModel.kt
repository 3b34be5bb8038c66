/*
 * Persisted form of a flexible subscription in the flexible_subscriptions table, built from the
 * API model by fromApiModel. The row keeps the API id as its string primary key. A fingerprint of
 * its search parameters sits under a unique index, which the DAO uses to find a stored
 * subscription with the same parameters. Months are flattened to one string and the duration range
 * to two nullable columns.
 */
package ru.cyvatix.db.subscriptions_v5.model

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

import ru.cyvatix.api.subscriptions.flexible.`object`.FlexibleSubscription
import ru.cyvatix.db.subscriptions_v5.FlexibleSubscriptionFingerprintBuilder

@DatabaseTable(tableName = "flexible_subscriptions")
class FlexibleSubscriptionDatabaseModel() {

    /**
     * Because id is lateinit, reading it before it is set throws
     * UninitializedPropertyAccessException.
     */
    @DatabaseField(unique = true, id = true)
    lateinit var id: String

    /**
     * Unique, so two rows with the same parameters cannot both be stored; the index serves lookups
     * by fingerprint.
     */
    @DatabaseField(
        columnName = "fingerPrint",
        unique = true,
        index = true,
    )
    var fingerPrint: Int = 0

    @DatabaseField
    var origin: String? = null

    @DatabaseField
    var destination: String? = null

    /**
     * Joined month codes, e.g. ["a", "b"] becomes "a, b" with joinToString's default separator.
     */
    @DatabaseField
    var months: String? = null

    /**
     * Both duration columns are null when the subscription has no range.
     */
    @DatabaseField
    var durationMin: Int? = null

    @DatabaseField
    var durationMax: Int? = null

    @DatabaseField
    var isOneWay: Boolean = false

    @DatabaseField
    var originType: String? = null

    @DatabaseField
    var destinationType: String? = null

    /**
     * Convenience constructor; OrmLite builds the rows it reads through the no-arg primary
     * constructor.
     */
    constructor(
        id: String,
        fingerPrint: Int,
        origin: String,
        destination: String,
        months: String?,
        durationMin: Int?,
        durationMax: Int?,
        isOneWay: Boolean,
        originType: String,
        destinationType: String,
    ) : this() {
        this.id = id
        this.fingerPrint = fingerPrint
        this.origin = origin
        this.destination = destination
        this.months = months
        this.durationMin = durationMin
        this.durationMax = durationMax
        this.isOneWay = isOneWay
        this.originType = originType
        this.destinationType = destinationType
    }

    companion object {
        fun fromApiModel(flexibleSubscription: FlexibleSubscription): FlexibleSubscriptionDatabaseModel {
            // The fingerprint is taken from the list of month codes, not the joined string, so it
            // matches withParams called with the same codes.
            val fingerPrint = FlexibleSubscriptionFingerprintBuilder.withParams(
                origin = flexibleSubscription.origin.code,
                destination = flexibleSubscription.destination.code,
                months = flexibleSubscription.months.map { it.code },
                isOneWay = flexibleSubscription.oneWay,
                range = flexibleSubscription.range
            )
            return FlexibleSubscriptionDatabaseModel(
                id = flexibleSubscription.id,
                fingerPrint = fingerPrint,
                origin = flexibleSubscription.origin.code,
                destination = flexibleSubscription.destination.code,
                months = flexibleSubscription.months.joinToString { it.code },
                durationMin = flexibleSubscription.range?.minDays,
                durationMax = flexibleSubscription.range?.maxDays,
                isOneWay = flexibleSubscription.oneWay,
                originType = flexibleSubscription.origin.type,
                destinationType = flexibleSubscription.destination.type,
            )
        }
    }
}

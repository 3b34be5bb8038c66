/*
 * Hashes a flexible subscription's route, months, one-way flag and duration range into one Int, so
 * equal parameters give equal values.
 */
package ru.cyvatix.db.subscriptions_v5

import ru.cyvatix.api.subscriptions.flexible.`object`.DurationRange

object FlexibleSubscriptionFingerprintBuilder {
    fun withParams(
        origin: String,
        destination: String,
        months: List<String>,
        isOneWay: Boolean,
        range: DurationRange?,
    ): Int {
        var result = origin.hashCode()
        result = 31 * result + destination.hashCode()
        result = 31 * result + months.hashCode()
        result = 31 * result + isOneWay.hashCode()
        // A null range adds 0; the same months in another order change the result.
        result = 31 * result + (range?.hashCode() ?: 0)
        return result
    }
}

/*
 * Four badge kinds that a gate row can list in its badges.
 */
package ru.cyvatix.screen.agencies.model

enum class Badge {
    AIRLINE,
    MOBILE_VERSION,
    INSTANT_BOOKING,
    AUTOFILL
}

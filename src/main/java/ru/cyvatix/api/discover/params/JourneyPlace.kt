/*
 * Identifies a place in a journey by a code paired with a type string.
 */
package ru.cyvatix.api.discover.params

data class JourneyPlace(val code: String, val type: String)

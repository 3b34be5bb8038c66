/*
 * Holds two string lists, one of good points and one of bad.
 */
package ru.cyvatix.api.assistedbooking

data class AssistedBookingSummaryRating(val good: List<String>, val bad: List<String>)

/*
 * Holds two timestamps, a last-modified value and a server time, both Long.
 */
package ru.cyvatix.api.places

data class PlacesInfoHeaderData(val lastModifiedTimestamp: Long, val serverTime: Long)

/*
 * Pairs a place code with its type as two plain strings.
 */
package ru.cyvatix.db.discover.table.model

data class JourneyDbPlace(val code: String, val type: String)

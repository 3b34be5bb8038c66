package ru.cyvatix.statistics.base

/**
 * Marker interface with no members of its own.
 */
interface Statistics {

}

/*
 * Holds the names of applied filters; a null value is kept apart from an empty list.
 */
package ru.cyvatix.statistics.data

class FiltersStatsPersistentData {
    var appliedFilters: List<String>? = null
}

/*
 * Maps price map filter origins to capitalized strings, not lowercase ones.
 */
package ru.cyvatix.constants

enum class PriceMapFiltersReferrer(val value: String) {
    FULLSCREEN("Fullscreen"),
    MAP("Map")
}

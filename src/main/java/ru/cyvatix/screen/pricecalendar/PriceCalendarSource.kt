/*
 * The origin of the price calendar's search parameters, each tagged with a fixed integer.
 */
package ru.cyvatix.screen.pricecalendar

enum class PriceCalendarSource(val value: Int) {
    FROM_CURRENT_SEARCH(0),
    FROM_STORAGE(1)
}

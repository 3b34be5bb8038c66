/*
 * Maps the price map pin referrer kinds, map and group, to string values.
 */
package ru.cyvatix.constants

enum class PriceMapPinReferrer(val value: String) {
    MAP("map"),
    GROUP("group")
}

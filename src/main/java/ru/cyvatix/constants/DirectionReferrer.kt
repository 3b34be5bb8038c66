/*
 * Maps each screen that can open a direction to its string value.
 */
package ru.cyvatix.constants

enum class DirectionReferrer(val value: String) {
    PRICE_MAP("pricemap"),
    ANYWHERE("anywhere"),
    SUBSCRIPTION("subscription"),
    RECOMMENDATION("recommendation")
}

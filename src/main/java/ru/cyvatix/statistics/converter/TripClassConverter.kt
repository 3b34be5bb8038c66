/*
 * Maps the trip class codes Y, C and W to names; any other input gives null.
 */
package ru.cyvatix.statistics.converter

object TripClassConverter : Converter<String, String> {

    fun convert(input: String?) = when (input) {
        "Y" -> "Economy"
        "C" -> "Business"
        "W" -> "Premium"
        else -> null
    }
}

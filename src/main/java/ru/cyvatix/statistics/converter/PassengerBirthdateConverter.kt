/*
 * Reformats a birthdate string from day.month.year to year-month-day through DateUtils; a null
 * input gives null.
 */
package ru.cyvatix.statistics.converter

import ru.cyvatix.utils.DateUtils

object PassengerBirthdateConverter : Converter<String, String> {

    fun convert(input: String?) = input
            ?.let { DateUtils.convertDateFromTo(it, "dd.MM.yyyy", "yyyy-MM-dd") }

}

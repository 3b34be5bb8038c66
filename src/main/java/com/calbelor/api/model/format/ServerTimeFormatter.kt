package com.calbelor.api.model.format

import org.threeten.bp.LocalTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * Times of day as the server writes them, such as "14:00".
 */
object ServerTimeFormatter {

    private val formatter = DateTimeFormatter.ofPattern("HH:mm")

    fun fromServerFormat(time: String): LocalTime = LocalTime.parse(time, formatter)
}

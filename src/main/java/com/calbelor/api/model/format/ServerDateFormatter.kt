package com.calbelor.api.model.format

import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

/**
 * Dates as the server reads them, such as "2024-03-05".
 */
object ServerDateFormatter {

    private val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")

    fun toServerFormat(date: LocalDate): String = date.format(formatter)
}

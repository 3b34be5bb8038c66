package ru.cyvatix.constants

import ru.cyvatix.core.locale.LocaleUtil

/**
 * Date patterns of the tickets and the ticket mail; US users get month-first dates.
 */
object DateConstants {

    @JvmStatic
    fun getTicketShortDateFormat(): String = if (LocaleUtil.needUseUsDateFormat()) "MMM d, EEE" else "d MMM, EEE"

    @JvmStatic
    fun getTicketMailDateFormat(): String = if (LocaleUtil.needUseUsDateFormat()) "MMMM d, HH:mm" else "d MMMM, HH:mm"

    @JvmStatic
    fun getTicketMailSearchTimeDateFormat(): String = "HH:mm dd.MM.yyyy"

    @JvmStatic
    fun getAmPmTicketMailSearchTimeDateFormat(): String = "hh:mm a MM/dd/yyyy"
}

package ru.cyvatix.screen.pricecalendar.view.graph

import java.util.Calendar

/** Return month+year in string format: *monthOfYear**year* (month is zero-based)<br></br> for example: for 02.2016 return "12016"  */
val Calendar.monthYearId: String
    get() = get(Calendar.MONTH).toString() + "" + get(Calendar.YEAR)

package ru.cyvatix.ui.views.calendarv2.model

/**
 * A row of the calendar list: a month header or a week.
 */
interface CalendarViewItem

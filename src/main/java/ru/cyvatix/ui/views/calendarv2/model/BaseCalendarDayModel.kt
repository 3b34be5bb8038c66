package ru.cyvatix.ui.views.calendarv2.model

/**
 * The model of one day cell; the day item factory decides the concrete type.
 */
interface BaseCalendarDayModel

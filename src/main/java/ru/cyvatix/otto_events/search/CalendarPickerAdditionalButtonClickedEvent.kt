package ru.cyvatix.otto_events.search

/**
 * Holds the request code of the picker whose extra button was tapped, as CalendarPickerDateSelectedEvent does.
 */
class CalendarPickerAdditionalButtonClickedEvent(val requestCode: String?)

/*
 * Holds one mutable flag for search form validation, false by default.
 */
package ru.cyvatix.screen.calendar.view

class SearchFormValidatorState {

    var yesterdayAllowed = false

}

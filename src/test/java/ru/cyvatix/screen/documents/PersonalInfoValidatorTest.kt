/*
 * Checks the passenger document validator against fixed strings and against dates computed from
 * today, so the future and past cases hold whenever the test runs. One validator instance serves
 * every test. isDateValid's second argument selects birthday rules when true and expiry rules when
 * false.
 */
package ru.cyvatix.screen.documents

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

import ru.cyvatix.db.objects.PersonalInfo.DocumentType

/**
 * The passenger document form's rules: dates as day.month.year (a birthday in the past, an
 * expiry in the future), Latin names on travel passports, Latin or digit document numbers.
 */
class PersonalInfoValidatorTest {

    private val validator = PersonalInfoValidator()

    /**
     * Formats today plus the given number of days as dd.MM.yyyy in the US locale, so the digits do
     * not depend on the device locale. Negative days go into the past.
     */
    private fun daysFromToday(days: Int): String {
        val calendar = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, days) }
        return SimpleDateFormat("dd.MM.yyyy", Locale.US).format(calendar.time)
    }

    @Test
    fun aBirthdayMustBeARealPastDateAfter1900() {
        assertTrue(validator.isDateValid("29.02.2000", true))
        // 2000 is a leap year and 2023 is not, so only the first 29 February exists. 31 April and
        // month 13 must be rejected rather than rolled over.
        assertFalse(validator.isDateValid("29.02.2023", true))
        assertFalse(validator.isDateValid("31.04.1990", true))
        assertFalse(validator.isDateValid("15.13.1990", true))
        assertFalse(validator.isDateValid("01.01.1899", true))
        assertFalse(validator.isDateValid(daysFromToday(2), true))
        assertFalse(validator.isDateValid("1.2", true))
        assertFalse(validator.isDateValid(null, true))
    }

    @Test
    fun anExpiryDateMustStillBeAhead() {
        assertTrue(validator.isDateValid(daysFromToday(30), false))
        assertFalse(validator.isDateValid(daysFromToday(-1), false))
        // June has 30 days, so next year's 31 June fails even though it lies ahead.
        assertFalse(validator.isDateValid("31.06." + (Calendar.getInstance().get(Calendar.YEAR) + 1), false))
    }

    @Test
    fun onlyTravelPassportsNeedLatinNames() {
        assertTrue(validator.isNameValid("Anna-Maria Smith", DocumentType.TRAVEL_PASSPORT))
        assertFalse(validator.isNameValid("Анна", DocumentType.TRAVEL_PASSPORT))
        // An accented Latin letter fails too, so only plain ASCII letters, spaces and hyphens pass
        // here.
        assertFalse(validator.isNameValid("José", DocumentType.TRAVEL_PASSPORT))
        assertTrue(validator.isNameValid("Анна", DocumentType.PASSPORT))
    }

    @Test
    fun aDocumentNumberTakesLatinLettersDigitsAndSpaces() {
        assertTrue(validator.isDocumentValid("45 07 123456"))
        assertTrue(validator.isDocumentValid("AB1234567"))
        assertFalse(validator.isDocumentValid("45-07"))
        assertFalse(validator.isDocumentValid("АБ123"))
    }
}

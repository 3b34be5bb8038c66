/*
 * Validates contact fields; null fails both checks, otherwise only the format or the length is
 * checked.
 */
package ru.cyvatix.screen.assistedbooking.firststep.contacts

import java.util.regex.Pattern

object ContactsValidator {

    fun isEmailValid(email: String?): Boolean {
        if (email == null) return false
        val pattern = Pattern.compile("^.+@(\\[?)[a-zA-Z0-9\\-.]+\\.([a-zA-Z]{2,}|[0-9]{1,4})(]?)\$")
        val matcher = pattern.matcher(email)
        return matcher.matches()
    }

    /**
     * Counts characters, not digits: "ab-cd" passes, while "1234" fails.
     */
    fun isPhoneValid(phone: String?) = phone != null && phone.length >= 5
}

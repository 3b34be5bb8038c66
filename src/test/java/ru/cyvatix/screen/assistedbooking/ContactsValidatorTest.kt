/*
 * Checks the buyer contact rules that the contacts validator applies. An email needs a local part,
 * an @ and a domain with a zone, or a bracketed address. A phone needs at least five characters.
 * Null fails both checks.
 */
package ru.cyvatix.screen.assistedbooking

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.cyvatix.screen.assistedbooking.firststep.contacts.ContactsValidator

class ContactsValidatorTest {

    @Test
    fun theBuyersEmailNeedsADomainWithAZoneAndThePhoneAtLeastFiveCharacters() {
        assertTrue(ContactsValidator.isEmailValid("ivan.petrov@mail.ru"))
        assertTrue(ContactsValidator.isEmailValid("a@[192.168.0.1]"))
        assertFalse(ContactsValidator.isEmailValid("ivan.petrov@mail"))
        assertFalse(ContactsValidator.isEmailValid("ivan.petrov.mail.ru"))
        assertFalse(ContactsValidator.isEmailValid("@mail.ru"))
        assertFalse(ContactsValidator.isEmailValid(null))

        assertTrue(ContactsValidator.isPhoneValid("12345"))
        assertFalse(ContactsValidator.isPhoneValid("1234"))
        assertFalse(ContactsValidator.isPhoneValid(null))
    }

    @Test
    fun anEmailInALongerZoneIsValid() {
        // A zone longer than two or three letters still counts as a zone.
        assertTrue(ContactsValidator.isEmailValid("ivan.petrov@mail.travel"))
    }
}

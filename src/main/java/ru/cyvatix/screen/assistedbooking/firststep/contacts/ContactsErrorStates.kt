package ru.cyvatix.screen.assistedbooking.firststep.contacts

/**
 * Which contact fields failed the last check.
 */
data class ContactsErrorStates(
    var emailError: Boolean = false,
    var phoneError: Boolean = false
)

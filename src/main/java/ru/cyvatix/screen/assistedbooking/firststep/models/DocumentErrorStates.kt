package ru.cyvatix.screen.assistedbooking.firststep.models

/**
 * Which fields of a passenger's document failed the last check.
 */
data class DocumentErrorStates(
    var nameError: Boolean = false,
    var surnameError: Boolean = false,
    var birthdayError: Boolean = false,
    var countryError: Boolean = false,
    var genderError: Boolean = false,
    var documentError: Boolean = false,
    var expirationDateError: Boolean = false
)

/*
 * Holds the editable contact form state for the first booking step: the entered email and phone,
 * their error states, and the save flag.
 */
package ru.cyvatix.screen.assistedbooking.firststep.contacts

import ru.cyvatix.screen.assistedbooking.firststep.AssistedBookingFirstStepItem

data class ContactsViewModel(
    var email: String,
    var phone: String,
    var errorStates: ContactsErrorStates = ContactsErrorStates(),
    var isSaveChecked: Boolean = false

) : AssistedBookingFirstStepItem

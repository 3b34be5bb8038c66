/*
 * Builds an analytics event with nine booking-form field flags, each stored under a readable key
 * as the string "true" or "false"; the init block adds them in constructor order through the
 * Boolean overload of addParam.
 */
package ru.cyvatix.analytics.flurry.assisted

import ru.cyvatix.analytics.flurry.BaseFlurryEvent

class AssistedBookingFormError(name: Boolean, surname: Boolean, dateOfBirth: Boolean, nationality: Boolean,
                               gender: Boolean, documentNumber: Boolean, documentExpirationDate: Boolean,
                               email: Boolean, phone: Boolean) : BaseFlurryEvent() {

    init {
        addParam("Name", name)
        addParam("Surname", surname)
        addParam("Date of birth", dateOfBirth)
        addParam("Nationality", nationality)
        addParam("Gender", gender)
        addParam("Document number", documentNumber)
        addParam("Document expiration date", documentExpirationDate)
        addParam("Email", email)
        addParam("Phone", phone)
    }

    /**
     * Converts the Boolean to its string form, then passes it to the String addParam inherited
     * from the base event.
     */
    fun addParam(key: String, value: Boolean) {
        addParam(key, value.toString())
    }

    override fun getId(): String = "Assisted Booking Form Error"
}

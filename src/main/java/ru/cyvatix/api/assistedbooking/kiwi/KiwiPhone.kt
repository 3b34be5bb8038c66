/*
 * Wraps the phone number string held in KiwiBillingAddress.
 */
package ru.cyvatix.api.assistedbooking.kiwi

class KiwiPhone(val phoneNumber: String)

/*
 * Billing address nested in KiwiPaymentMethodResponseObject, with country, zip, a KiwiPhone and
 * country code.
 */
package ru.cyvatix.api.assistedbooking.kiwi

class KiwiBillingAddress(val country: String, val zipCode: String, val phone: KiwiPhone, val countryCode: String)

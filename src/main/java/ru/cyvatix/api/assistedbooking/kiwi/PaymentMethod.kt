/*
 * Payment method to register: card details plus configuration, typed "CreditCard" unless
 * overridden.
 */
package ru.cyvatix.api.assistedbooking.kiwi

class PaymentMethod(
    val paymentMethodType: String = "CreditCard",
    val paymentMethodDetails: PaymentMethodDetails,
    val configuration: Configuration
)

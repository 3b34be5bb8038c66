/*
 * Exposes the payment presenter to whatever builds the screen.
 */
package ru.cyvatix.screen.assistedbooking.payment

interface PaymentComponent {
    val presenter: PaymentPresenter
}

/*
 * Error details of the init reply; both fields are nullable and stay null when the reply omits
 * them.
 */
package ru.cyvatix.api.assistedbooking.kiwi

class KiwiPaymentInitResponseObject(val responseErrorCode: Int?, val errorDescription: String?)

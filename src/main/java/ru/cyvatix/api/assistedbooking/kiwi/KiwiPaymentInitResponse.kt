/*
 * Reply to the init command: a numeric status plus an object holding optional error details.
 */
package ru.cyvatix.api.assistedbooking.kiwi

class KiwiPaymentInitResponse(val responseStatus: Int, val responseObject: KiwiPaymentInitResponseObject)

/*
 * Holds email and phone; each defaults to an empty string when not supplied.
 */
package ru.cyvatix.api.assistedbooking.request

data class ContactInfo(
	val email: String = "",
	val phone: String = ""
)

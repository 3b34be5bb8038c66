/*
 * Authorization result carrying a JWT or an error, both empty by default.
 */
package ru.cyvatix.api.authorization.entity

data class AuthResponse(val jwt: String? = "", val error: String? = "")

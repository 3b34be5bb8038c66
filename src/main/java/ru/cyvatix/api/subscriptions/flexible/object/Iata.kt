/*
 * A code paired with its type string; Gson maps both by field name.
 */
package ru.cyvatix.api.subscriptions.flexible.`object`

data class Iata(
    val code: String,
    val type: String
)

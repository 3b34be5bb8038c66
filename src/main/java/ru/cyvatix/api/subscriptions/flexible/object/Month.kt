/*
 * Single-field wrapper holding a month code, as listed by FlexibleSubscription.
 */
package ru.cyvatix.api.subscriptions.flexible.`object`

data class Month(
    val code: String
)

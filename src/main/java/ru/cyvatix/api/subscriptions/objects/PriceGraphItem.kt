/*
 * Shape of one graph point: a date string and a value.
 */
package ru.cyvatix.api.subscriptions.objects

interface PriceGraphItem {
    val date: String
    val value: Long
}

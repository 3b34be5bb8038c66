/*
 * Immutable hint pairing a hint category string with its display text.
 */
package ru.cyvatix.repositories.ticket

data class TicketHint(
    val type: String,
    val text: String
) {
    companion object
}

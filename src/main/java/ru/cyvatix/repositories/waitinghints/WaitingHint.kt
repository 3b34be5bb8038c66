/*
 * Holds the text and display flags of one hint card.
 */
package ru.cyvatix.repositories.waitinghints

data class WaitingHint(
        val title: String?,
        val message: String,
        val showBadge: Boolean,
        val showCloseButton: Boolean
)

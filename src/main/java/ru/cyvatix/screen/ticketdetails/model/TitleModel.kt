package ru.cyvatix.screen.ticketdetails.model

/**
 * Model for destinations title in ticket details page
 */
data class TitleModel(
    val origin: String,
    val destination: String,
    val isComplex: Boolean
)

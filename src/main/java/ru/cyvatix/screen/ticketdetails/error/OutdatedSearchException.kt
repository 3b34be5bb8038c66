package ru.cyvatix.screen.ticketdetails.error

/**
 * A purchase was asked for on search results that are no longer actual.
 */
class OutdatedSearchException : Exception()

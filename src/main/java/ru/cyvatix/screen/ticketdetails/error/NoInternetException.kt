package ru.cyvatix.screen.ticketdetails.error

/**
 * A purchase was asked for while the device is offline.
 */
class NoInternetException : Exception()

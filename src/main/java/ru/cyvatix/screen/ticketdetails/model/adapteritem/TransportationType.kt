/*
 * Enumerates four transport kinds, with no fields or behaviour attached.
 */
package ru.cyvatix.screen.ticketdetails.model.adapteritem

enum class TransportationType {
    DEFAULT, TRAIN, BUS, SAPSAN
}

/*
 * Holds a booking DAO and a bookings API service; it declares no behaviour.
 */
package ru.cyvatix.repositories.bookings

import ru.cyvatix.api.bookings.BookingsService
import ru.cyvatix.db.bookings.BookingDao

class BookingsRepository(val bookingDao: BookingDao,
                         val apiService: BookingsService)

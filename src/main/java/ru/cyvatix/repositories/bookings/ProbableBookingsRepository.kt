/*
 * Keeps a bookings API service and a mutable in-memory list of booking models, which starts empty.
 */
package ru.cyvatix.repositories.bookings

import ru.cyvatix.api.bookings.BookingsService
import ru.cyvatix.db.bookings.BookingDbModel

class ProbableBookingsRepository(val apiService: BookingsService) {

    var probableBookingsCache: List<BookingDbModel> = emptyList()
}

/*
 * Declares the booking endpoints relative to the per-application user base URL. The two list calls
 * each emit one parsed list of BookingApiModel. Approving, rejecting, creating and deleting return
 * Completable, so they report only success or failure.
 */
package ru.cyvatix.api.bookings

import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import ru.cyvatix.api.bookings.entity.BookingApiModel

interface BookingsService {
    /**
     * The id fills the path segment, so approving "42" sends a PATCH to
     * probable_bookings/42/approve.json.
     */
    @PATCH("probable_bookings/{id}/approve.json")
    fun approveProbableBooking(@Path("id") id: String): Completable

    @PATCH("probable_bookings/{id}/reject.json")
    fun rejectProbableBooking(@Path("id") id: String): Completable

    @GET("bookings.json")
    fun getBookings(): Single<List<BookingApiModel>>

    @GET("probable_bookings.json")
    fun getProbableBookings(): Single<List<BookingApiModel>>

    /**
     * The whole model is serialised as the request body.
     */
    @POST("bookings.json")
    fun createBooking(@Body booking: BookingApiModel): Completable

    @DELETE("bookings/{booking_id}.json")
    fun deleteBooking(@Path("booking_id") id: String): Completable

}

/*
 * Maps a row of the ORMLite booking table. The columns hold ids, the booking date, passenger
 * counts, the trip class and the ticket as a JSON string. The ticket property decodes that string
 * with Gson on first read and caches the result. Segments and the Gson instance are not columns.
 */
package ru.cyvatix.db.bookings

import com.google.gson.Gson
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

import java.util.Date

import ru.cyvatix.api.bookings.entity.BookingApiModel

@DatabaseTable(tableName = "booking")
class BookingDbModel {

    /**
     * ORMLite assigns this id on insert, so a new object keeps 0 until it is created.
     */
    @DatabaseField(generatedId = true)
    var id = 0

    @DatabaseField(columnName = "server_id")
    var serverId: String? = null

    @DatabaseField(columnName = "booked_at")
    var bookingDate: Date? = null
    /**
     * This has no DatabaseField, so segments is not stored; the segments column is segmentsString.
     */
    var segments = listOf<Any>()

    @DatabaseField(columnName = "segments")
    private var segmentsString: String? = null

    @DatabaseField(columnName = "adults")
    var adults = 0

    @DatabaseField(columnName = "children")
    var children = 0

    @DatabaseField(columnName = "infants")
    var infants = 0

    @DatabaseField(columnName = "trip_class")
    var tripClass: String? = null

    /**
     * lateinit means the ticket getter throws if it runs before this has been set.
     */
    @DatabaseField(columnName = "ticket")
    lateinit var ticketString: String

    var ticket: BookingApiModel.Ticket? = null
        get() {
            if (field == null) {
                // Decoding runs once; later reads return the cached object, and assigning ticket
                // directly skips decoding.
                field = gson.fromJson(ticketString, BookingApiModel.Ticket::class.java)
                return field as BookingApiModel.Ticket
            }
            return field
        }

    private val gson: Gson = Gson()

    companion object
}

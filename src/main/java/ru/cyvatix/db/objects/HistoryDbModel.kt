/*
 * Keeps one history entry with its segments and passengers stored as JSON text behind typed
 * properties. Each read of those properties parses the JSON again and each write serializes at
 * once, so the two text columns are the only copy. The secondary constructor fills a new entry
 * through the same setters.
 */
package ru.cyvatix.db.objects

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

import ru.cyvatix.core.search.params.Passengers
import ru.cyvatix.utils.DateUtils

/**
 * One search of the history. Segments and passengers are kept as JSON columns. Two items are
 * equal when they describe the same search made at the same time, whatever their ids.
 */
@DatabaseTable(tableName = "history")
class HistoryDbModel() {

    @DatabaseField(generatedId = true)
    var id: Long = 0

    @DatabaseField
    var serverId: Long = 0

    /**
     * Touched only through segments, which parses and writes it.
     */
    @DatabaseField(columnName = "segments")
    private var segmentsJson: String? = null

    @DatabaseField(columnName = "passengers")
    private var passengersJson: String? = null

    @DatabaseField
    var isComplex: Boolean = false

    @DatabaseField
    var tripClass: String = ""

    @DatabaseField
    var price: Long = 0

    @DatabaseField
    var timestamp: Long = 0

    /**
     * Calls the no-argument constructor that ORMLite uses for reading rows, then sets the fields;
     * segments and passengers pass through their setters so their columns are filled.
     */
    constructor(
        segments: List<HistorySegmentDbModel>,
        isComplex: Boolean = false,
        passengers: Passengers,
        tripClass: String,
        serverId: Long = 0,
        price: Long = 0,
        timestamp: Long = 0
    ) : this() {
        this.segments = segments
        this.isComplex = isComplex
        this.passengers = passengers
        this.tripClass = tripClass
        this.serverId = serverId
        this.price = price
        this.timestamp = timestamp
    }

    /**
     * A null column parses to null and becomes an empty list here.
     */
    var segments: List<HistorySegmentDbModel>
        get() = gson.fromJson(segmentsJson, SEGMENTS_TYPE) ?: emptyList()
        set(value) {
            segmentsJson = gson.toJson(value)
        }

    var passengers: Passengers
        get() = gson.fromJson(passengersJson, Passengers::class.java)
        set(value) {
            passengersJson = gson.toJson(value)
        }

    /**
     * False once the first departure date has passed.
     */
    val isDepartDateActual: Boolean
        get() = segments.isNotEmpty() && !DateUtils.isDateBeforeDateShiftLine(segments[0].date)

    /**
     * segments are compared as JSON text and passengers as parsed objects; id, serverId and
     * isComplex are not compared.
     */
    override fun equals(other: Any?): Boolean =
        this === other || (other is HistoryDbModel && segmentsJson == other.segmentsJson &&
                passengers == other.passengers && tripClass == other.tripClass &&
                price == other.price && timestamp == other.timestamp)

    /**
     * Built only from fields that equals compares, so equal items share a hash.
     */
    override fun hashCode(): Int = (segmentsJson?.hashCode() ?: 0) * 31 + timestamp.hashCode()

    companion object {
        private val gson = Gson()
        // The TypeToken keeps the element type at run time, so Gson builds HistorySegmentDbModel
        // items rather than maps.
        private val SEGMENTS_TYPE = object : TypeToken<List<HistorySegmentDbModel>>() {}.type
    }
}

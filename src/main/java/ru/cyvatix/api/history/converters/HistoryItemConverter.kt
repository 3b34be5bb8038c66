/*
 * Converts history entries between the server model, the database model and search parameters.
 * Server dates and local timestamps go through one shared date pattern. In the database, a server
 * id of 0 stands for an entry the server does not know yet. Segment lists are handed to
 * SegmentsConverter.
 */
package ru.cyvatix.api.history.converters

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import ru.cyvatix.api.history.entity.HistoryApiModel
import ru.cyvatix.core.search.`object`.SearchData
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.db.objects.HistoryDbModel

object HistoryItemConverter {

    @JvmField
    val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault())

    @JvmStatic
    @Throws(ParseException::class)
    fun toDbHistoryObject(historyItem: HistoryApiModel): HistoryDbModel {
        // A missing id is stored as 0, which toHistoryApiModel turns back into null.
        val serverId = historyItem.id ?: 0L
        // Throws ParseException when searchDate does not match the shared pattern.
        val timestamp = dateFormat.parse(historyItem.searchDate).time
        val passengers = historyItem.passengers
        // A missing price, or a missing value inside it, is stored as 0.
        val price = historyItem.price?.value?.toLong() ?: 0L
        val segments = SegmentsConverter.convertFromHistoryApiModelToHistoryDbModelSegments(historyItem.segments)
        val tripClass = historyItem.tripClass
        return HistoryDbModel(
            segments,
            passengers = passengers,
            tripClass = tripClass,
            serverId = serverId,
            price = price,
            timestamp = timestamp
        )
    }

    @JvmStatic
    fun toDbHistoryObject(searchParams: SearchParams, searchData: SearchData?): HistoryDbModel {
        val passengers = searchParams.passengers
        val searchSegments = searchParams.segments
        val segments = SegmentsConverter.convertFromSearchSegmentsToHistoryDbModelSegments(searchSegments)
        val tripClass = searchParams.tripClass
        val isTypeOne = searchParams.type == 1
        // Without search data the price is 0.
        val price = searchData?.getMinPrice() ?: 0L
        // New entries are stamped with the current device time in milliseconds.
        val timestamp = Calendar.getInstance().timeInMillis
        return HistoryDbModel(segments, isTypeOne, passengers, tripClass, price = price, timestamp = timestamp)
    }

    @JvmStatic
    fun toHistoryApiModel(dbObject: HistoryDbModel): HistoryApiModel {
        val serverId = if (dbObject.serverId == 0L) null else dbObject.serverId
        val searchDate = dateFormat.format(dbObject.timestamp)
        val passengers = dbObject.passengers
        // Negative prices are sent as no price, but a price of 0 is still sent.
        val price = if (dbObject.price >= 0) {
            HistoryApiModel.Price(dbObject.price.toInt())
        } else {
            null
        }
        val segments = SegmentsConverter.convertFromHistoryDbModelToHistoryApiModel(dbObject.segments)
        val tripClass = dbObject.tripClass
        return HistoryApiModel(serverId, searchDate, passengers, price, segments, tripClass)
    }

    @JvmStatic
    fun toSearchParams(historyDbModel: HistoryDbModel, appCurrency: String): SearchParams {
        return SearchParams.Builder().apply {
            passengers(historyDbModel.passengers)
            segments(SegmentsConverter.convertFromHistoryDbModelToSearchSegments(historyDbModel.segments))
            currency(appCurrency)
            tripClass(historyDbModel.tripClass)
            // Marks the resulting search as started from history.
            source(".history")
        }.build()
    }
}

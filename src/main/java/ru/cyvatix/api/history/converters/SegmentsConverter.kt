/*
 * Converts segment lists among three forms: the server model, the database model and the search
 * Segment. The server and database forms carry point types as strings, while Segment carries
 * numbers. Conversions into Segment therefore go through getSegmentTypeInt, which may look the
 * code up in the places repository, and conversions out of Segment use getSegmentTypeString. Each
 * method returns a new list in input order, and an empty input gives an empty list.
 */
package ru.cyvatix.api.history.converters

import ru.cyvatix.api.history.entity.HistoryApiModel
import ru.cyvatix.core.search.params.Segment
import ru.cyvatix.db.objects.HistorySegmentDbModel

object SegmentsConverter {

    @JvmStatic
    fun convertFromHistoryApiModelToSearchSegments(segments: List<HistoryApiModel.Segment>): List<Segment> {
        with(ArrayList<Segment>()) {
            // Destructuring is positional and takes the segment's first three components as date,
            // origin and destination.
            for ((date, origin, destination) in segments) {
                Segment().apply {
                    this.date = date
                    this.origin = origin.code
                    this.originType = SegmentTypeConverter.getSegmentTypeInt(origin.type, origin.code)
                    this.destination = destination.code
                    this.destinationType = SegmentTypeConverter.getSegmentTypeInt(destination.type, destination.code)
                }.also(::add)
            }
            return this
        }
    }

    @JvmStatic
    fun convertFromHistoryDbModelToSearchSegments(segments: List<HistorySegmentDbModel>): List<Segment> {
        with(ArrayList<Segment>()) {
            // Components are taken in order as origin, destination, date, origin type and
            // destination type; reordering HistorySegmentDbModel's components would silently swap
            // these values.
            for ((origin, destination, date, originType, destinationType) in segments) {
                Segment().apply {
                    this.date = date
                    this.origin = origin
                    this.originType = SegmentTypeConverter.getSegmentTypeInt(originType, origin)
                    this.destination = destination
                    this.destinationType = SegmentTypeConverter.getSegmentTypeInt(destinationType, destination)
                }.also(::add)
            }
            return this
        }
    }

    @JvmStatic
    fun convertFromHistoryDbModelToHistoryApiModel(segments: List<HistorySegmentDbModel>): List<HistoryApiModel.Segment> {
        with(ArrayList<HistoryApiModel.Segment>()) {
            // Type strings are copied as stored, so a null type stays null in the server model.
            for ((origin, destination, date, originType, destinationType) in segments) {
                HistoryApiModel.Segment(
                    date,
                    HistoryApiModel.IataPoint(origin, originType),
                    HistoryApiModel.IataPoint(destination, destinationType)
                ).also(::add)
            }
            return this
        }
    }

    @JvmStatic
    fun convertFromSearchSegmentsToHistoryDbModelSegments(segments: List<Segment>): List<HistorySegmentDbModel> {
        with(ArrayList<HistorySegmentDbModel>()) {
            for (segment in segments) {
                // Numeric 2 becomes "airport" and anything else becomes "city", so types stored on
                // this path are never null.
                val originTypeIata = SegmentTypeConverter.getSegmentTypeString(segment.originType)
                val destinationTypeIata = SegmentTypeConverter.getSegmentTypeString(segment.destinationType)
                HistorySegmentDbModel(segment.origin, segment.destination, segment.date, originTypeIata, destinationTypeIata).also(::add)
            }
            return this
        }
    }

    @JvmStatic
    fun convertFromHistoryApiModelToHistoryDbModelSegments(segments: List<HistoryApiModel.Segment>): List<HistorySegmentDbModel> {
        with(ArrayList<HistorySegmentDbModel>()) {
            for ((date, origin, destination) in segments) {
                // Server types are kept unresolved here; a null is only resolved later, when
                // search segments are built.
                val originType = origin.type
                val destinationType = destination.type
                HistorySegmentDbModel(origin.code, destination.code, date, originType, destinationType).also(::add)
            }
            return this
        }
    }

    @JvmStatic
    fun fromSearchToHistory(segments: List<Segment>): List<HistoryApiModel.Segment> {
        with(mutableListOf<HistoryApiModel.Segment>()) {
            segments.forEach { segment ->
                val historyOrigin = HistoryApiModel.IataPoint(segment.origin, SegmentTypeConverter.getSegmentTypeString(segment.originType))
                val historyDestination = HistoryApiModel.IataPoint(segment.destination, SegmentTypeConverter.getSegmentTypeString(segment.destinationType))
                this += HistoryApiModel.Segment(segment.date, historyOrigin, historyDestination)
            }
            return this
        }
    }
}

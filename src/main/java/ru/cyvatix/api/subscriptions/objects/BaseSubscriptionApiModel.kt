/*
 * Holds the price and segment list shared by subscription models. It converts segments in both
 * directions between Segment and ServerSubscriptionSegmentModel, one to one and in list order.
 */
package ru.cyvatix.api.subscriptions.objects

import ru.cyvatix.core.search.params.Segment

abstract class BaseSubscriptionApiModel {

    var price: PriceApiModel? = null

    /**
     * Reading this before a subclass assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var segments: List<ServerSubscriptionSegmentModel>

    fun convertToSubscriptionSegments(segments: List<Segment>): List<ServerSubscriptionSegmentModel> {
        val serverSegments = mutableListOf<ServerSubscriptionSegmentModel>()
        for (segment in segments) {
            serverSegments.add(ServerSubscriptionSegmentModel(segment))
        }
        return serverSegments
    }

    fun convertToSearchParamsSegments(segmentsModel: List<ServerSubscriptionSegmentModel>): List<Segment> {
        val segments = mutableListOf<Segment>()
        for (model in segmentsModel) {
            segments.add(model.convertToSearchParamsSegment())
        }
        return segments
    }
}

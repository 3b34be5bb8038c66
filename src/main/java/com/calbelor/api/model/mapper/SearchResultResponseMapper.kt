/*
 * Converts a search result proto into the model SearchResultResponse for one SearchInfo. Discounts
 * and highlights are first rebuilt as nested maps keyed by hotel, then gate, then room. Each
 * proposal of a hotel then receives that hotel's entries, or null when the hotel has none. Gates
 * are copied field by field through a Map extension.
 */
package com.calbelor.api.model.mapper

import com.calbelor.api.model.SearchInfo
import com.calbelor.api.model.SearchResultResponse

internal object SearchResultResponseMapper {

    fun map(proto: com.calbelor.api.proto.SearchResultResponse, searchInfo: SearchInfo): SearchResultResponse {
        // Built before the proposals so each ProposalMapper call can look up its own hotel, and
        // the same maps are also returned whole in the response.
        val discountsByHotelId = discountsByHotel(proto.hotelsDiscountsMap)
        val highlightsByHotelId = highlightsByHotel(proto.hotelsHighlightsMap)

        return SearchResultResponse(
            gates = proto.gatesMap.map(),
            stopFlag = proto.stop,
            priceDeviationFactor = proto.priceDeviations.search,
            proposalsByHotel = proto.hotelsMap.mapValues { (hotelId, hotelProposals) ->
                hotelProposals.proposalsList.map { p ->
                    ProposalMapper.map(
                        proto = p,
                        searchInfo = searchInfo,
                        discountsByHotel = discountsByHotelId[hotelId],
                        highlightsByHotel = highlightsByHotelId[hotelId]
                    )
                }
            },
            discountsByHotel = discountsByHotelId,
            highlightsByHotel = highlightsByHotelId
        )
    }

    fun discountsByHotel(protoDiscountsByHotelId: Map<Int, com.calbelor.api.proto.SearchResultResponse.Discount>): Map<Int, SearchResultResponse.DiscountsByGate> {
        // Keys are kept at every level and only the values change: proto discounts become
        // Discount(changePercentage, oldPrice), wrapped in DiscountsByRoom and then
        // DiscountsByGate.
        return protoDiscountsByHotelId.mapValues { (_, discounts) ->
            val discountsByGateId = discounts.gatesRoomsMap.mapValues { (_, discountsByRoom) ->
                val discountsByRoomId = discountsByRoom.discountsMap.mapValues { (_, discount) ->
                    val changePercentage = discount.changePercentage
                    val oldPrice = discount.oldPrice
                    SearchResultResponse.Discount(changePercentage, oldPrice)
                }
                SearchResultResponse.DiscountsByRoom(discountsByRoomId)
            }
            SearchResultResponse.DiscountsByGate(discountsByGateId)
        }
    }

    fun highlightsByHotel(protoHighlightsByHotelId: Map<Int, com.calbelor.api.proto.SearchResultResponse.Highlights>): Map<Int, SearchResultResponse.HighlightsByGate> {
        // Each room's highlight string becomes an enum value. Any string other than "discount",
        // "private" or "mobile" throws IllegalArgumentException, which aborts the whole map call
        // rather than skipping that room.
        return protoHighlightsByHotelId.mapValues { (_, highlights) ->
            val highlightsByProposalByGate = highlights.gatesMap.mapValues { (_, highlightsByRoom) ->
                val highlightsByRoomId = highlightsByRoom.roomMap.mapValues { (_, highlight) ->
                    when (highlight) {
                        "discount" -> SearchResultResponse.Highlight.DISCOUNT
                        "private" -> SearchResultResponse.Highlight.PRIVATE
                        "mobile" -> SearchResultResponse.Highlight.MOBILE
                        else -> throw IllegalArgumentException("Unknown highlight type: $highlight")
                    }
                }
                SearchResultResponse.HighlightsByRoom(highlightsByRoomId)
            }
            SearchResultResponse.HighlightsByGate(highlightsByProposalByGate)
        }
    }

    /**
     * Because this extension is named map, it is the one picked up by proto.gatesMap.map(). It
     * keeps each gate id and copies name, received and hotelsCount.
     */
    fun Map<Int, com.calbelor.api.proto.SearchResultResponse.Gate>.map(): Map<Int, SearchResultResponse.Gate> {
        return mapValues { (_, gate) ->
            SearchResultResponse.Gate(
                name = gate.name,
                received = gate.received,
                hotelsCount = gate.hotelsCount
            )
        }
    }
}

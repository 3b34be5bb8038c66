/*
 * Models a hotel search result: gates keyed by an Int id, proposals per hotel, and per-hotel
 * discounts and highlights nested by gate id, then by room id. The four wrapper classes delegate
 * every Map operation to the map they wrap. Their equals, hashCode and toString compare, hash and
 * print only that wrapped map, so two wrappers holding equal entries count as equal.
 */
package com.calbelor.api.model

data class SearchResultResponse(
    val gates: Map<Int, Gate>,
    val stopFlag: Boolean,
    val priceDeviationFactor: Float,
    val proposalsByHotel: Map<Int, List<Proposal>>,
    val discountsByHotel: Map<Int, DiscountsByGate>,
    val highlightsByHotel: Map<Int, HighlightsByGate>
) {

    data class Gate(
        val name: String,
        val received: Boolean,
        val hotelsCount: Int
    )

    /**
     * Maps a gate id to that gate's per-room discounts; reads such as get, keys and size go
     * straight to the wrapped map.
     */
    class DiscountsByGate(
        val discountsByGate: Map<Int, DiscountsByRoom>
    ) : Map<Int, DiscountsByRoom> by discountsByGate {

        override fun equals(other: Any?): Boolean {
            // The identity check returns early, and otherwise the other object must be a
            // DiscountsByGate whose wrapped map holds equal entries.
            return this === other || (other is DiscountsByGate && discountsByGate == other.discountsByGate)
        }

        override fun hashCode(): Int {
            // Hashes the wrapped map, matching equals, so equal wrappers land in the same hash
            // bucket.
            return discountsByGate.hashCode()
        }

        override fun toString(): String {
            return "DiscountsByGate(discountsByGate=$discountsByGate)"
        }
    }

    /**
     * Innermost discount level: room id to one Discount.
     */
    class DiscountsByRoom(
        val discountsByRoom: Map<Int, Discount>
    ) : Map<Int, Discount> by discountsByRoom {

        override fun equals(other: Any?): Boolean {
            return this === other || (other is DiscountsByRoom && discountsByRoom == other.discountsByRoom)
        }

        override fun hashCode(): Int {
            return discountsByRoom.hashCode()
        }

        override fun toString(): String {
            return "DiscountsByRoom(discountsByRoom=$discountsByRoom)"
        }
    }

    enum class Highlight {
        DISCOUNT,
        MOBILE,
        PRIVATE
    }

    data class Discount(
        val changePercentage: Int,
        val oldPrice: Double
    )

    /**
     * Mirrors DiscountsByGate for highlights: gate id to per-room highlights.
     */
    class HighlightsByGate(
        val highlightsByGate: Map<Int, HighlightsByRoom>
    ) : Map<Int, HighlightsByRoom> by highlightsByGate {

        override fun equals(other: Any?): Boolean {
            return this === other || (other is HighlightsByGate && highlightsByGate == other.highlightsByGate)
        }

        override fun hashCode(): Int {
            return highlightsByGate.hashCode()
        }

        override fun toString(): String {
            return "HighlightsByGate(highlightsByGate=$highlightsByGate)"
        }
    }

    /**
     * Each room id holds exactly one Highlight.
     */
    class HighlightsByRoom(
        val highlightsByRoom: Map<Int, Highlight>
    ) : Map<Int, Highlight> by highlightsByRoom {

        override fun equals(other: Any?): Boolean {
            return this === other || (other is HighlightsByRoom && highlightsByRoom == other.highlightsByRoom)
        }

        override fun hashCode(): Int {
            return highlightsByRoom.hashCode()
        }

        override fun toString(): String {
            return "HighlightsByRoom(highlightsByRoom=$highlightsByRoom)"
        }
    }
}

package com.calbelor.api.model

/**
 * One offer of a room by a gate. price is for the whole stay, in the search currency.
 */
data class Proposal(
    val roomId: Int,
    val gate: SearchInfo.Gate,
    val name: String,
    val price: Double,
    val priceInUsd: Double,
    val numRooms: Int,
    val roomType: RoomType?,
    val options: Options,
    val discount: SearchResultResponse.Discount?,
    val highlight: SearchResultResponse.Highlight?,
    /**
     * The price before taxes where the gate gives one; 0.0 when it is not known.
     */
    val priceBeforeTax: Double = 0.0
) {

    data class Options(
        val mealType: MealType,
        val bedType: BedType,
        val refundable: Boolean,
        val privatePool: Boolean,
        val view: String,
        val viewSentence: String,
        val sharedBathroom: Boolean,
        val privateBathroom: Boolean,
        val freeWifi: Boolean,
        val smoking: Boolean,
        val hotelWebsite: Boolean,
        val payLater: Boolean,
        val payNow: Boolean,
        val cardNotRequired: Boolean,
        val privatePrice: Boolean,
        val available: Int,
        val airConditioner: Boolean,
        val fan: Boolean,
        val dormitory: Boolean
    )

    /**
     * rank orders meals from none to the richest; key is the server's name.
     */
    enum class MealType(val key: String, val rank: Int) {
        NONE("none", 0),
        BREAKFAST("breakfast", 1),
        HALF_BOARD("half_board", 2),
        FULL_BOARD("full_board", 3),
        ALL_INCLUSIVE("all_inclusive", 4),
        ULTRA_ALL_INCLUSIVE("ultra_all_inclusive", 5)
    }

    enum class BedType(val key: String, val rank: Int) {
        UNKNOWN("", 0),
        TWIN("twin", 1),
        DOUBLE("double", 2),
        DOUBLE_AND_TWIN("double_and_twin", 3)
    }
}

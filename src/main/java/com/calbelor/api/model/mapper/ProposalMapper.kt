package com.calbelor.api.model.mapper

import com.calbelor.api.model.Proposal
import com.calbelor.api.model.RoomType
import com.calbelor.api.model.SearchInfo
import com.calbelor.api.model.SearchResultResponse

object ProposalMapper {

    /**
     * The gate must be one of the search's gates. Unknown meal and bed names read as NONE and
     * UNKNOWN; a room type id of zero means the offer names no room type. The discount and
     * highlight are the ones the response gives for this gate and room.
     */
    fun map(
        proto: com.calbelor.api.proto.Proposal,
        searchInfo: SearchInfo,
        discountsByHotel: SearchResultResponse.DiscountsByGate?,
        highlightsByHotel: SearchResultResponse.HighlightsByGate?,
    ): Proposal {
        val options = proto.options
        return Proposal(
            roomId = proto.roomId,
            gate = searchInfo.gates.first { it.id == proto.gateId },
            name = proto.name,
            price = proto.price,
            priceInUsd = proto.priceInUsd,
            numRooms = proto.numRooms,
            roomType = proto.roomTypeId.takeIf { it != 0 }?.let { RoomType(it, proto.roomTypeName) },
            options = Proposal.Options(
                mealType = Proposal.MealType.values().find { it.key == options.mealType } ?: Proposal.MealType.NONE,
                bedType = Proposal.BedType.values().find { it.key == options.bedType } ?: Proposal.BedType.UNKNOWN,
                refundable = options.refundable,
                privatePool = options.privatePool,
                view = options.view,
                viewSentence = options.viewSentence,
                sharedBathroom = options.sharedBathroom,
                privateBathroom = options.privateBathroom,
                freeWifi = options.freeWifi,
                smoking = options.smoking,
                hotelWebsite = options.hotelWebsite,
                payLater = options.payLater,
                payNow = options.payNow,
                cardNotRequired = options.cardNotRequired,
                privatePrice = options.privatePrice,
                available = options.available,
                airConditioner = options.airConditioner,
                fan = options.fan,
                dormitory = options.dormitory,
            ),
            discount = discountsByHotel?.get(proto.gateId)?.get(proto.roomId),
            highlight = highlightsByHotel?.get(proto.gateId)?.get(proto.roomId),
        )
    }
}

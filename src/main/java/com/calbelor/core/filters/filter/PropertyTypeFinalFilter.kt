package com.calbelor.core.filters.filter

import com.calbelor.api.model.Proposal
import com.calbelor.sdk.model.GodHotel
import com.ixdelia.filters.serialization.base.SerializableFilterWithoutParams

/**
 * Property types once the offers are in: a dormitory room counts as a hostel whatever the hotel
 * is. applyPropertyTypeFilter also matches a hotel with no offers on its own, passing a null
 * offer, which offerOf reads as such.
 */
sealed class PropertyTypeFinalFilter : SerializableFilterWithoutParams<Pair<Proposal, GodHotel>>() {

    fun offerOf(item: Pair<Proposal, GodHotel>): Proposal? = item.first

    class HotelFilter : PropertyTypeFinalFilter() {
        override val tag = "PROPERTY_TYPE_FINAL_HOTEL"
        override fun match(item: Pair<Proposal, GodHotel>): Boolean =
            item.second.hotel.isHotelType() && offerOf(item)?.options?.dormitory != true
    }

    class HostelFilter : PropertyTypeFinalFilter() {
        override val tag = "PROPERTY_TYPE_FINAL_HOSTEL"
        override fun match(item: Pair<Proposal, GodHotel>): Boolean =
            item.second.hotel.isHostelType() || offerOf(item)?.options?.dormitory == true
    }

    class ApartmentFilter : PropertyTypeFinalFilter() {
        override val tag = "PROPERTY_TYPE_FINAL_APARTMENT"
        override fun match(item: Pair<Proposal, GodHotel>): Boolean = item.second.hotel.isApartmentType()
    }

    class VillaFilter : PropertyTypeFinalFilter() {
        override val tag = "PROPERTY_TYPE_FINAL_VILLA"
        override fun match(item: Pair<Proposal, GodHotel>): Boolean = item.second.hotel.isVillaType()
    }
}

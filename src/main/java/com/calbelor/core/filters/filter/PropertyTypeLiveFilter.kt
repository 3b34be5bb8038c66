/*
 * Property-type filters that read the type from the hotel record alone, so they need no offers,
 * plus the type checks on Hotel that both these and the offer-based final filters call. Each
 * subclass is a parameterless filter whose match passes the hotel to one check, under a tag
 * distinct from the final filters' tags. Hotel and hostel read propertyType, while apartment and
 * villa read extendedPropertyType.
 */
package com.calbelor.core.filters.filter

import com.calbelor.api.model.PropertyType
import com.calbelor.sdk.model.GodHotel
import com.ixdelia.filters.serialization.base.SerializableFilterWithoutParams

/**
 * Property types read from the hotels themselves, so they work while results are still coming.
 */
sealed class PropertyTypeLiveFilter : SerializableFilterWithoutParams<GodHotel>() {

    class HotelFilter : PropertyTypeLiveFilter() {
        override val tag = "PROPERTY_TYPE_LIVE_HOTEL"
        override fun match(item: GodHotel): Boolean = item.hotel.isHotelType()
    }

    class HostelFilter : PropertyTypeLiveFilter() {
        override val tag = "PROPERTY_TYPE_LIVE_HOSTEL"
        override fun match(item: GodHotel): Boolean = item.hotel.isHostelType()
    }

    class ApartmentFilter : PropertyTypeLiveFilter() {
        override val tag = "PROPERTY_TYPE_LIVE_APARTMENT"
        override fun match(item: GodHotel): Boolean = item.hotel.isApartmentType()
    }

    class VillaFilter : PropertyTypeLiveFilter() {
        override val tag = "PROPERTY_TYPE_LIVE_VILLA"
        override fun match(item: GodHotel): Boolean = item.hotel.isVillaType()
    }
}

/**
 * Motels count as hotels. A hotel with propertyType HOTEL and extendedPropertyType APARTHOTEL
 * passes both this check and isApartmentType.
 */
fun com.calbelor.api.model.Hotel.isHotelType(): Boolean =
    propertyType == PropertyType.Simple.HOTEL || propertyType == PropertyType.Simple.MOTEL

fun com.calbelor.api.model.Hotel.isHostelType(): Boolean = propertyType == PropertyType.Simple.HOSTEL

fun com.calbelor.api.model.Hotel.isApartmentType(): Boolean =
    extendedPropertyType == PropertyType.Extended.APARTMENT || extendedPropertyType == PropertyType.Extended.APARTHOTEL

fun com.calbelor.api.model.Hotel.isVillaType(): Boolean =
    extendedPropertyType == PropertyType.Extended.VILLA || extendedPropertyType == PropertyType.Extended.VACATION

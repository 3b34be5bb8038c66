package com.calbelor.ui.screen.hotel.main.segment.hotelinfo

import com.calbelor.api.model.Badge
import com.calbelor.api.model.PropertyType
import com.calbelor.ui.screen.hotel.Model

sealed class HotelInfoModel : Model() {

    object Empty : HotelInfoModel()

    /**
     * hotelData keeps its display order and holds no empty texts.
     */
    data class LoadedData(
        val propertyType: PropertyType.Simple,
        val badges: List<Badge>,
        val hotelData: Map<HotelInfoData, CharSequence>
    ) : HotelInfoModel()
}

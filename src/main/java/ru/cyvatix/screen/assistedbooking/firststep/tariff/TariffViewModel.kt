/*
 * Holds the data that one tariff card shows; isSelected is the only mutable field, so selection
 * can be changed on an existing instance.
 */
package ru.cyvatix.screen.assistedbooking.firststep.tariff

import ru.cyvatix.core.search.`object`.BaggageInfo

data class TariffViewModel(
        val id: String?,
        val name: String?,
        val price: Double,
        val passengersCount: Int,
        val currency: String,
        val refundType: RefundType,
        val canUpgrade: Boolean,
        val canChooseSeats: Boolean,
        val baggageInfo: BaggageInfo,
        val miles: String?,
        val changingType: ChangingType,
        var isSelected: Boolean,
        val tariffCode: String?,
        val link: String
)

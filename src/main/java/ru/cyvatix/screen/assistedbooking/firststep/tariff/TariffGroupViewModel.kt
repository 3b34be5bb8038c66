/*
 * Model for a tariff group item: the agency, the tariffs and the baggage. It also holds a saved
 * list state marked @Transient and a one-time scroll flag that TariffGroupView clears after use.
 */
package ru.cyvatix.screen.assistedbooking.firststep.tariff

import android.os.Parcelable

import ru.cyvatix.core.search.`object`.BaggageInfo
import ru.cyvatix.screen.assistedbooking.firststep.AssistedBookingFirstStepItem

data class TariffGroupViewModel(
    val agencyName: String,
    val tariffList: List<TariffViewModel>,
    var baggageInfo: BaggageInfo,
    @Transient var recyclerSavedState: Parcelable? = null,
    var scrollToSelectedTariff: Boolean = true
) : AssistedBookingFirstStepItem

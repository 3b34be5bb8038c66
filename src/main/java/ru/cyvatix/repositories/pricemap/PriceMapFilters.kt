/*
 * Holds the mutable set of price map filters (visa flags, direct and return flags, origin code,
 * selected date type, duration and price ranges and two date intervals) and lets it travel through
 * a Parcel. The two date getters pick the exact or custom interval by selectedDateType, so callers
 * read one depart and return date without checking the type themselves. Nested values travel
 * differently: the numeric filters as Serializable and the intervals through their own Parcelable
 * code. Equality and hashing cover every field, and because each field is a var, changing one
 * changes both results.
 */
package ru.cyvatix.repositories.pricemap

import android.os.Parcel
import android.os.Parcelable

class PriceMapFilters(
    var isVisaNotMatters: Boolean,
    var isNoVisa: Boolean,
    var isSchengen: Boolean,
    var isVisaOnArrival: Boolean,
    var isDirect: Boolean,
    var isWithReturn: Boolean,
    var originIata: String?,
    var selectedDateType: Int,
    var durationInDaysFilter: BaseNumericFilter,
    var priceFilter: BaseNumericFilter,
    var exactDateInterval: PriceMapDateInterval,
    var customDateInterval: PriceMapDateInterval
) : Parcelable {

    // Named arguments keep the parcel read order (date type before origin)
    constructor(parcel: Parcel) : this(
        isVisaNotMatters = parcel.readByte() == 1.toByte(),
        isNoVisa = parcel.readByte() == 1.toByte(),
        isSchengen = parcel.readByte() == 1.toByte(),
        isVisaOnArrival = parcel.readByte() == 1.toByte(),
        isDirect = parcel.readByte() == 1.toByte(),
        isWithReturn = parcel.readByte() == 1.toByte(),
        selectedDateType = parcel.readInt(),
        originIata = parcel.readString(),
        durationInDaysFilter = parcel.readSerializable() as BaseNumericFilter,
        priceFilter = parcel.readSerializable() as BaseNumericFilter,
        exactDateInterval = parcel.readParcelable(PriceMapDateInterval::class.java.classLoader),
        customDateInterval = parcel.readParcelable(PriceMapDateInterval::class.java.classLoader)
    )

    /**
     * Writes in the same order the Parcel constructor reads: six booleans as bytes (1 for true, 0
     * for false), the date type, the origin, both numeric filters, then both intervals. Any
     * reorder here must be mirrored there.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (isVisaNotMatters) 1 else 0)
        parcel.writeByte(if (isNoVisa) 1 else 0)
        parcel.writeByte(if (isSchengen) 1 else 0)
        parcel.writeByte(if (isVisaOnArrival) 1 else 0)
        parcel.writeByte(if (isDirect) 1 else 0)
        parcel.writeByte(if (isWithReturn) 1 else 0)
        parcel.writeInt(selectedDateType)
        parcel.writeString(originIata)
        // BaseNumericFilter's own serialization decides these bytes; the reading side casts the
        // result back to BaseNumericFilter.
        parcel.writeSerializable(durationInDaysFilter)
        parcel.writeSerializable(priceFilter)
        // The flags are passed on so each nested interval is written in the same context as this
        // object.
        parcel.writeParcelable(exactDateInterval, flags)
        parcel.writeParcelable(customDateInterval, flags)
    }

    /**
     * Example: with selectedDateType 1245 this returns customDateInterval.departDate; any value
     * other than the two interval constants, such as the 1243 the repository starts with, gives
     * null.
     */
    fun getDepartDate(): String? =
        when (selectedDateType) {
            PriceMapFiltersRepository.DATE_INTERVAL_EXACT -> exactDateInterval.departDate
            PriceMapFiltersRepository.DATE_INTERVAL_CUSTOM -> customDateInterval.departDate
            else -> null
        }

    /**
     * Mirrors getDepartDate for the return date, with the same null for any other date type.
     */
    fun getReturnDate(): String? =
        when (selectedDateType) {
            PriceMapFiltersRepository.DATE_INTERVAL_EXACT -> exactDateInterval.returnDate
            PriceMapFiltersRepository.DATE_INTERVAL_CUSTOM -> customDateInterval.returnDate
            else -> null
        }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PriceMapFilters> {
            override fun createFromParcel(parcel: Parcel): PriceMapFilters =
                PriceMapFilters(parcel)

            override fun newArray(size: Int): Array<PriceMapFilters?> = arrayOfNulls(size)
        }
    }

    /**
     * Compares every field in declaration order. The intervals compare by value through
     * PriceMapDateInterval.equals, and the numeric filters by whatever equals BaseNumericFilter
     * defines.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PriceMapFilters) return false
        if (isVisaNotMatters != other.isVisaNotMatters) return false
        if (isNoVisa != other.isNoVisa) return false
        if (isSchengen != other.isSchengen) return false
        if (isVisaOnArrival != other.isVisaOnArrival) return false
        if (isDirect != other.isDirect) return false
        if (isWithReturn != other.isWithReturn) return false
        if (originIata != other.originIata) return false
        if (selectedDateType != other.selectedDateType) return false
        if (durationInDaysFilter != other.durationInDaysFilter) return false
        if (priceFilter != other.priceFilter) return false
        if (exactDateInterval != other.exactDateInterval) return false
        if (customDateInterval != other.customDateInterval) return false
        return true
    }

    /**
     * Folds every field with multiplier 31, booleans as 1 or 0 and a null origin as 0, so objects
     * equal under equals get equal hashes.
     */
    override fun hashCode(): Int {
        var result = if (isVisaNotMatters) 1 else 0
        result = 31 * result + (if (isNoVisa) 1 else 0)
        result = 31 * result + (if (isSchengen) 1 else 0)
        result = 31 * result + (if (isVisaOnArrival) 1 else 0)
        result = 31 * result + (if (isDirect) 1 else 0)
        result = 31 * result + (if (isWithReturn) 1 else 0)
        result = 31 * result + (originIata?.hashCode() ?: 0)
        result = 31 * result + selectedDateType
        result = 31 * result + durationInDaysFilter.hashCode()
        result = 31 * result + priceFilter.hashCode()
        result = 31 * result + exactDateInterval.hashCode()
        result = 31 * result + customDateInterval.hashCode()
        return result
    }
    override fun toString(): String {
        return "PriceMapFilters(isVisaNotMatters=$isVisaNotMatters, isNoVisa=$isNoVisa, isSchengen=$isSchengen, " +
                "isVisaOnArrival=$isVisaOnArrival, isDirect=$isDirect, isWithReturn=$isWithReturn, originIata=$originIata, " +
                "selectedDateType=$selectedDateType, durationInDaysFilter=$durationInDaysFilter, priceFilter=$priceFilter, " +
                "exactDateInterval=$exactDateInterval, customDateInterval=$customDateInterval)"
    }
}

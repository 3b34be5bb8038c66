/*
 * Holds one price map date interval (a type code, optional depart and return date strings and a
 * group number) and lets it travel through a Parcel, with equality and hashing by value.
 */
package ru.cyvatix.repositories.pricemap

import android.os.Parcel
import android.os.Parcelable

class PriceMapDateInterval(
    val type: Int,
    val departDate: String?,
    val returnDate: String?,
    val group: Int
) : Parcelable {

    /**
     * Reads in exactly the order writeToParcel writes: int, string, string, int; changing one side
     * without the other restores fields into the wrong slots.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeString(departDate)
        parcel.writeString(returnDate)
        parcel.writeInt(group)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PriceMapDateInterval> {
            override fun createFromParcel(parcel: Parcel): PriceMapDateInterval =
                PriceMapDateInterval(parcel)

            override fun newArray(size: Int): Array<PriceMapDateInterval?> = arrayOfNulls(size)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PriceMapDateInterval) return false
        if (type != other.type) return false
        if (departDate != other.departDate) return false
        if (returnDate != other.returnDate) return false
        if (group != other.group) return false
        return true
    }

    /**
     * Folds the fields with multiplier 31 and counts a null date as 0, so intervals that are equal
     * under equals also hash equally.
     */
    override fun hashCode(): Int {
        var result = type
        result = 31 * result + (departDate?.hashCode() ?: 0)
        result = 31 * result + (returnDate?.hashCode() ?: 0)
        result = 31 * result + group
        return result
    }
    override fun toString(): String {
        return "PriceMapDateInterval(type=$type, departDate=$departDate, returnDate=$returnDate, group=$group)"
    }
}

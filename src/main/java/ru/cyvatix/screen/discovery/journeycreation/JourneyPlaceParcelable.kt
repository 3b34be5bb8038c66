/*
 * Carries a place code and its type string through an Android Parcel, with value equality over
 * both fields. The constructor must read fields in the same order writeToParcel writes them, code
 * first and then type. If the two orders differ, the values come back swapped.
 */
package ru.cyvatix.screen.discovery.journeycreation

import android.os.Parcel
import android.os.Parcelable

class JourneyPlaceParcelable(val code: String, val type: String) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!)

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(code)
        writeString(type)
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is JourneyPlaceParcelable) return false

        if (code != other.code) return false
        if (type != other.type) return false

        return true
    }

    /**
     * The hash combines the same two fields that equals compares, so equal places hash alike in
     * sets and maps.
     */
    override fun hashCode(): Int {
        var result = code.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String {
        return "JourneyPlaceParcelable(code=$code, type=$type)"
    }

    companion object CREATOR : Parcelable.Creator<JourneyPlaceParcelable> {
        override fun createFromParcel(parcel: Parcel): JourneyPlaceParcelable = JourneyPlaceParcelable(parcel)
        override fun newArray(size: Int): Array<out JourneyPlaceParcelable?> = arrayOfNulls(size)
    }
}

/*
 * Wraps a Play services LatLng so it can travel through Parcels; coordinates are read once from
 * the wrapped point, and equality and hashing defer to it.
 */
package com.ixdelia.maps.model

import android.os.Parcel
import android.os.Parcelable

class LatLng(internal val original: com.google.android.gms.maps.model.LatLng) : Parcelable {

    /**
     * Builds the wrapped point from raw degrees, so the wrapped constructor's own handling of the
     * values applies.
     */
    constructor(latitude: Double, longitude: Double) : this(
        com.google.android.gms.maps.model.LatLng(latitude, longitude)
    )

    val latitude: Double = original.latitude

    val longitude: Double = original.longitude

    override fun equals(other: Any?) = if (this === other) {
        true
    } else if (other !is LatLng) {
        false
    } else {
        original == other.original
    }

    override fun hashCode() = original.hashCode()

    override fun toString() = original.toString()

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes only the wrapped point as a nested Parcelable; createFromParcel must read it back
        // with a class loader that can find that type.
        dest.writeParcelable(original, flags)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LatLng> {
            override fun createFromParcel(source: Parcel): LatLng {
                return LatLng(
                    source.readParcelable<Parcelable>(com.google.android.gms.maps.model.LatLng::class.java.classLoader)
                        as com.google.android.gms.maps.model.LatLng
                )
            }

            override fun newArray(size: Int): Array<LatLng?> {
                return arrayOfNulls<LatLng>(size)
            }
        }
    }
}

/*
 * Carries the trip class and Passengers through Android view state saving, stacked on the parent
 * view's state. writeToParcel writes the parent state, then the string, then the serializable, and
 * the Parcel constructor reads them back in that same order. CREATOR rebuilds instances from a
 * parcel.
 */
package ru.cyvatix.screen.searchform.passtripclass.view

import android.os.Parcel
import android.os.Parcelable
import android.view.View

import ru.cyvatix.core.search.params.Passengers

class PassTripClassSavedState : View.BaseSavedState {
    lateinit var tripClass: String
    lateinit var passengers: Passengers

    /**
     * Leaves both fields unset, so they must be assigned before writeToParcel, or reading the
     * lateinit fields throws.
     */
    constructor(parcelable: Parcelable?) : super(parcelable)

    constructor(source: Parcel) : super(source) {
        // A null string from the parcel becomes an empty trip class.
        tripClass = source.readString() ?: ""
        // Relies on Passengers being Serializable, since the cast fails on anything else.
        passengers = source.readSerializable() as Passengers
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(tripClass)
        dest.writeSerializable(passengers)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<PassTripClassSavedState> = object : Parcelable.Creator<PassTripClassSavedState> {
            override fun createFromParcel(`in`: Parcel): PassTripClassSavedState {
                return PassTripClassSavedState(`in`)
            }

            override fun newArray(size: Int): Array<PassTripClassSavedState?> {
                return arrayOfNulls(size)
            }

        }
    }
}

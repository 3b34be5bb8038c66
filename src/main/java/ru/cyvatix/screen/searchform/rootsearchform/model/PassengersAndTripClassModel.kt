/*
 * Makes a passengers and trip class pair Parcelable by writing the passengers with Java
 * serialization and the class as a string, so the router can hand the pair to the passengers and
 * trip class fragment.
 */
package ru.cyvatix.screen.searchform.rootsearchform.model

import android.os.Parcel
import android.os.Parcelable

import ru.cyvatix.core.search.params.Passengers

data class PassengersAndTripClassModel(val passengers: Passengers, val tripClass: String) : Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(passengers)
        parcel.writeString(tripClass)
    }

    override fun describeContents() : Int{
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PassengersAndTripClassModel> {

        override fun createFromParcel(parcel: Parcel): PassengersAndTripClassModel {
            // Values are read in the same order writeToParcel writes them, and reordering either
            // side breaks restoring.
            return PassengersAndTripClassModel(parcel.readSerializable() as Passengers, parcel.readString())
        }

        override fun newArray(size: Int): Array<PassengersAndTripClassModel?> {
            return arrayOfNulls(size)
        }
    }
}

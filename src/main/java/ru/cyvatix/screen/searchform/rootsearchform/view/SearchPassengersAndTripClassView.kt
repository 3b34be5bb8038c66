/*
 * Shows the passenger count and trip class as one line of text and reuses that line as the view's
 * spoken description. composeTitle builds the text, and getTripClassName turns the class code into
 * a lowercase label.
 */
package ru.cyvatix.screen.searchform.rootsearchform.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import ru.cyvatix.base.R
import ru.cyvatix.core.search.params.Passengers

class SearchPassengersAndTripClassView @JvmOverloads constructor(context: Context, attrs : AttributeSet):ConstraintLayout(context, attrs) {

    init {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.search_passengers_view, this, true)
    }

    fun updateView(passengers: Passengers,tripClass:String){
        val textData = composeTitle(passengers,tripClass)
        findViewById<TextView>(R.id.passengersTitle).text = textData
        contentDescription = resources.getString(R.string.tb_passengers_selected, textData)
    }

     fun composeTitle(passengers: Passengers, tripClass: String): String {
        val passengersCount = passengers.passengersCount
        // The count both picks the plural form and fills in the number, and the class label
        // follows after a comma. For example, three passengers with class Y give the plural text
        // for 3, a comma and the economy label.
        return "${resources.getQuantityString(R.plurals.label_passengers, passengersCount, passengersCount)}, ${getTripClassName(tripClass)}"
    }

     fun getTripClassName(tripClass: String): String? {
        // Only Y, W and C have labels, and toLowerCase uses the device's default locale.
        return when(tripClass){
            "Y" -> resources.getString(R.string.label_trip_class_economy).toLowerCase()
            "W" -> resources.getString(R.string.label_trip_class_premium_economy).toLowerCase()
            "C" -> resources.getString(R.string.label_trip_class_business).toLowerCase()
            else -> null
        }
    }

}

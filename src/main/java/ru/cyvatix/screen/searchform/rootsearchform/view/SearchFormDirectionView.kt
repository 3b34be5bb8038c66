/*
 * Shows one place of the search direction by inflating its layout and filling the city name and
 * code text views from a PlaceAutocompleteItem.
 */
package ru.cyvatix.screen.searchform.rootsearchform.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import ru.cyvatix.api.places.entity.PlaceAutocompleteItem
import ru.cyvatix.base.R

class SearchFormDirectionView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet)
    : ConstraintLayout(context, attributeSet) {

    init {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.search_direction_view, this, true)
    }

    fun updateView(departurePlace: PlaceAutocompleteItem) {
        // Nothing is cached, so each call looks up both text views again.
        findViewById<TextView>(R.id.tvDirectionName).text = departurePlace.cityName
        findViewById<TextView>(R.id.tvDirectionIata).text = departurePlace.code
    }
}

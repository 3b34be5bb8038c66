/*
 * Renders one row of the airport autocomplete list for a place result. It picks which code, title
 * and subtitle to show from the place's type, and colors the part of the text that matches the
 * user's query. The holder is made through inflate. Each bind first stores the query in
 * highlightedString, which later helpers read, so bindClosestPlace must run bindAirportPlace
 * before it builds the distance line. Highlighting uses ForegroundColorSpan on a SpannableString:
 * the lowercased query is matched against a lowercased copy of the text, and only the first match
 * is colored.
 */
package ru.cyvatix.screen.airportselector.autocomplete_airport.view.adapter.delegate

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ru.cyvatix.api.places.entity.AutocompleteItem
import ru.cyvatix.api.places.entity.PlaceAutocompleteItem
import ru.cyvatix.base.R

class AirportViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    init {
        // This tag uses a keyed slot, so it does not clash with the plain tag that
        // ClosestAirportDelegate sets to the bound item.
        itemView.setTag(R.id.airport_picker_item_type, "ZONE_ITEM_ID")
    }

    /**
     * Query of the current bind, kept so that getStringWithHighlight can read it without taking a
     * parameter.
     */
    private var highlightedString: String = ""

    fun bindAirportPlace(item: PlaceAutocompleteItem, highlightedString: String) {
        this.highlightedString = highlightedString
        // A city with no mainAirportName is shown as a choice of any airport in it; when a main
        // airport is known, its name goes into the subtitle instead.
        when (item.type) {
            "airport" -> setUpAirportView(item)
            "city" -> {
                if (item.mainAirportName == null) {
                    setUpCityView(item)
                } else {
                    setUpCityWithOneAirportView(item)
                }
            }
            "country" -> {
                setUpCountryView(item)
            }
        }
    }

    fun bindClosestPlace(placeData: AutocompleteItem.ClosestPlaceItem, highlightedString: String) {
        bindAirportPlace(placeData.airport, highlightedString)
        itemView.findViewById<TextView>(R.id.tvDistanceToAirport).visibility = View.VISIBLE
        // The distance string is formatted into a resource string and gets a trailing space to
        // separate the city name that follows; only the city name is searched for the query.
        val stringWithCity = itemView.resources.getString(R.string.autocomplete_distance_to_city, placeData.distanceString)
        itemView.findViewById<TextView>(R.id.tvDistanceToAirport).text = getStringWithHighlight(itemView.context, "$stringWithCity ", placeData.cityName)
    }

    private fun setUpCityWithOneAirportView(place: PlaceAutocompleteItem) {
        itemView.findViewById<TextView>(R.id.tvIata).text = (place.code)?.toUpperCase()
        itemView.findViewById<TextView>(R.id.tvIata).setTextColor(itemView.resources.getColor(R.color.primary))
        itemView.findViewById<TextView>(R.id.tvAirportName).text = createSpannableWithHighlightedPart(itemView.context, place.name?.capitalize() ?: "", highlightedString.toLowerCase())
        // For example mainAirportName A, stateCode S and countryName C give "A, S, C"; with a null
        // stateCode the result is "A, C".
        val subname = if (place.stateCode != null) "${place.mainAirportName}, ${place.stateCode}, ${place.countryName}" else "${place.mainAirportName}, ${place.countryName}"
        itemView.findViewById<TextView>(R.id.tvBottomSubname).text = createSpannableWithHighlightedPart(itemView.context, subname, highlightedString.toLowerCase())
    }

    private fun setUpCountryView(place: PlaceAutocompleteItem) {
        itemView.findViewById<TextView>(R.id.tvIata).text = ""
        itemView.findViewById<TextView>(R.id.tvAirportName).text = createSpannableWithHighlightedPart(itemView.context, place.name?.capitalize() ?: "", highlightedString.toLowerCase())
        itemView.findViewById<TextView>(R.id.tvBottomSubname).setText(R.string.country)
    }

    private fun setUpCityView(place: PlaceAutocompleteItem) {
        itemView.findViewById<TextView>(R.id.tvIata).text = (place.code)?.toUpperCase()
        itemView.findViewById<TextView>(R.id.tvIata).setTextColor(itemView.resources.getColor(R.color.primary))
        itemView.findViewById<TextView>(R.id.tvAirportName).text = createSpannableWithHighlightedPart(itemView.context, place.name?.capitalize() ?: "", highlightedString.toLowerCase())
        // Built from three pieces so that the any-airport label is wholly in the primary color
        // while only the state and country parts are searched for the query; with a null stateCode
        // the middle piece is an empty string.
        itemView.findViewById<TextView>(R.id.tvBottomSubname).text = TextUtils.concat(
            createSpannableForCity(itemView.context, itemView.context.getString(R.string.airports_picker_label_any_airport)),
            createSpannableWithHighlightedPart(itemView.context, if (place.stateCode != null) ", ${place.stateCode}" else "", highlightedString.toLowerCase()),
            createSpannableWithHighlightedPart(itemView.context, ", ${place.countryName}", highlightedString.toLowerCase())
        )
    }

    private fun setUpAirportView(place: PlaceAutocompleteItem) {
        itemView.findViewById<TextView>(R.id.tvIata).text = (place.code)?.toUpperCase()
        // Airport codes get a muted color, unlike the primary color used for city codes; the color
        // is set on each bind because a recycled holder may still carry the color from a city row.
        itemView.findViewById<TextView>(R.id.tvIata).setTextColor(itemView.resources.getColor(R.color.black_opacity_54))
        // With no city name the title is cleared, so no text from an earlier bind stays on screen.
        if (place.cityName != null) {
            itemView.findViewById<TextView>(R.id.tvAirportName).text = createSpannableWithHighlightedPart(itemView.context, place.cityName?.capitalize() ?: "", highlightedString.toLowerCase())
        } else {
            itemView.findViewById<TextView>(R.id.tvAirportName).text = ""
        }
        val subname = if (place.stateCode != null) "${place.name}, ${place.stateCode}, ${place.countryName}" else "${place.name}, ${place.countryName}"
        itemView.findViewById<TextView>(R.id.tvBottomSubname).text = createSpannableWithHighlightedPart(itemView.context, subname, highlightedString.toLowerCase())
    }

    private fun createSpannableWithHighlightedPart(context: Context, str: String, query: String): SpannableString {
        val str = SpannableString(str)
        // Only the first occurrence is colored: for "Moscow" and query "mos", start is 0 and end
        // is 3, so characters 0 to 2 turn primary. An empty query gives start 0 and a zero-length
        // span.
        val start = str.toString().toLowerCase().indexOf(query)
        if (start != -1) {
            val end = start + query.length
            str.setSpan(
                ForegroundColorSpan(context.resources.getColor(R.color.primary)),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        return str
    }

    private fun getStringWithHighlight(context: Context, firstPart: String, secondPart: String): SpannableString {
        // The stored query is lowercased here because the four-argument overload compares it with
        // a lowercased copy of the second part.
        return createSpannableWithHighlightedPart(context, firstPart, secondPart, highlightedString.toLowerCase())
    }

    // The query is searched only in the second part; spans are shifted past the first part.
    private fun createSpannableWithHighlightedPart(
        context: Context,
        prevPart: String,
        str: String, query: String
    ): SpannableString {
        val spannable = SpannableString(prevPart + str)
        val start = str.toLowerCase().indexOf(query)
        if (start != -1) {
            // For a first part of length 10, second part "Paris" and query "par", start becomes 10
            // and end 13, so primary covers 10 to 12 and the dark color covers 13 to 14.
            val start = start + prevPart.length
            val end = start + query.length
            spannable.setSpan(
                ForegroundColorSpan(context.resources.getColor(R.color.primary)),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The rest of the string after the match gets the dark color; with no match no span is
            // set at all, and the whole string keeps the view's default color.
            spannable.setSpan(
                ForegroundColorSpan(context.resources.getColor(R.color.black_2C2C2C)),
                end,
                spannable.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        return spannable
    }

    /**
     * Colors the whole text in the primary color without searching for the query.
     */
    private fun createSpannableForCity(context: Context, text: String): SpannableString {
        val spannable = SpannableString(text)
        spannable.setSpan(
            ForegroundColorSpan(context.resources.getColor(R.color.primary)),
            0,
            text.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannable
    }

    companion object {
        /**
         * Inflates with attachToRoot false, since RecyclerView attaches the row itself.
         */
        fun inflate(parent: ViewGroup): AirportViewHolder {
            val itemView =  LayoutInflater.from(parent.context).inflate(R.layout.select_airport_item_view, parent, false)
            return AirportViewHolder(itemView)
        }
    }
}

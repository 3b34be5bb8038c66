/*
 * Produces the rows of the airport autocomplete list that are not search results. These are a
 * progress footer, error rows for no results, no nearby airports, unavailable GPS or no internet,
 * and headers for nearby locations, history and closest airports. Labels are read from the
 * Application's string resources at each call, so the repository needs no Activity context.
 */
package ru.cyvatix.screen.airportselector.repository

import android.app.Application

import ru.cyvatix.api.places.entity.AutocompleteItem
import ru.cyvatix.base.R

class AutocompleteItemsRepository(private val application: Application) {

    /**
     * ProgressBarItem is referenced without a constructor call, so every call returns the same
     * single object.
     */
    fun progressBarFooter(): AutocompleteItem.ProgressBarItem {
        return AutocompleteItem.ProgressBarItem
    }

    /**
     * Each error and header method builds a new item instance on every call.
     */
    fun emptyResultsItem(): AutocompleteItem.ErrorItem {
        return AutocompleteItem.ErrorItem(application.getString(R.string.airports_picker_label_no_results))
    }

    fun emptyLocationsItem(): AutocompleteItem.ErrorItem {
        return AutocompleteItem.ErrorItem(application.getString(R.string.airports_picker_label_no_near_airports))
    }

    fun locationErrorItem(): AutocompleteItem.ErrorItem {
        return AutocompleteItem.ErrorItem(application.getString(R.string.airports_picker_label_gps_unavailable))
    }

    fun locationHeader(): AutocompleteItem.HeaderItem {
        return AutocompleteItem.HeaderItem(application.getString(R.string.airports_picker_title_nearby_locations))
    }

    fun historyHeader(): AutocompleteItem.HeaderItem {
        return AutocompleteItem.HeaderItem(application.getString(R.string.airports_picker_title_history))
    }

    fun closestAirportsHeader(): AutocompleteItem.HeaderItem {
        return AutocompleteItem.HeaderItem(application.getString(R.string.select_airport_closest_airports))
    }

    fun noInternetFooter(): AutocompleteItem.ErrorItem {
        return AutocompleteItem.ErrorItem(application.getString(R.string.search_toast_no_internet_connection))
    }
}

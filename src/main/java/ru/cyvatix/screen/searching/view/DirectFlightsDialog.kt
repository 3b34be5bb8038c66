/*
 * Presents an alert dialog for a search with no results that shows dates with direct flights: a
 * departure week row and, for a round trip, a return row. create puts the data and an optional
 * callback on a new instance. onCreateView builds the rows from that data, and onViewCreated sets
 * the texts and hides the header. The negative button runs the base handling and then the
 * callback.
 */
package ru.cyvatix.screen.searching.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import kotlinx.android.synthetic.main.direct_flights_no_results_dialog.view.*

import ru.cyvatix.api.directflights.DirectFlightsData
import ru.cyvatix.base.R
import ru.cyvatix.screen.results.direct_flights.view.DirectFlightsWeekView
import ru.cyvatix.ui.dialogs.base.AsAlertDialog

class DirectFlightsDialog : AsAlertDialog() {

    private lateinit var directFlightsData: DirectFlightsData
    private var returnListener: (() -> Unit)? = null

    companion object {

        /**
         * Both values are kept in plain fields rather than fragment arguments, so they exist only
         * on the instance this method returns.
         */
        fun create(directFlightsData: DirectFlightsData, returnListener: (() -> Unit)? = null): DirectFlightsDialog {

            val dialog = DirectFlightsDialog()
            dialog.directFlightsData = directFlightsData
            dialog.returnListener = returnListener
            return dialog
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val parentView = super.onCreateView(inflater, container, savedInstanceState)
        // A dialog recreated by the framework through the no-argument constructor has no data, so
        // the base view is returned without the week rows.
        if (!::directFlightsData.isInitialized) return parentView
        val directFlightsView = inflater.inflate(R.layout.direct_flights_no_results_dialog, container, false)
        setCustomView(directFlightsView)
        // A one-way search marks departure dates with NONE; a round trip marks them DEPART and the
        // return row RETURN.
        val direction = if (directFlightsData.returnDates == null) DirectFlightsWeekView.Direction.NONE else DirectFlightsWeekView.Direction.DEPART
        directFlightsView.wvDepartureDates.setData(directFlightsData.departDates, direction)

        if (directFlightsData.returnDates != null) {
            directFlightsView.wvReturnDates.visibility = View.VISIBLE
            directFlightsView.wvReturnDates.setData(directFlightsData.returnDates, DirectFlightsWeekView.Direction.RETURN)
        } else {
            directFlightsView.wvReturnDates.visibility = View.GONE
        }

        return parentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.no_flights)
        setMessage(R.string.direct_flights_searching_description)
        setNegativeBtnText(R.string.to_search_form)

        hideHeader()
    }

    override fun onNegativeButtonClick() {
        super.onNegativeButtonClick()
        returnListener?.invoke()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

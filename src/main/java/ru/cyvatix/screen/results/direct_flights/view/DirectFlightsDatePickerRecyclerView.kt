/*
 * A vertical RecyclerView that owns a DatesAdapter and forwards the data, the listener, the
 * selection and the current date to it. setUp runs from init, so the adapter and a
 * LinearLayoutManager are attached before any caller uses the view.
 */
package ru.cyvatix.screen.results.direct_flights.view

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import java.util.Date

class DirectFlightsDatePickerRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {

    private var adapter = DatesAdapter()

    init {
        setUp()
    }

    fun setData(dates: List<Date>) {
        // The view notifies here because setDates does not.
        adapter.setDates(dates)
        adapter.notifyDataSetChanged()
    }

    fun setListener(listener: DatesAdapter.DateSelectedListener) {
        adapter.setListener(listener)
    }

    fun selectDate(position: Int) {
        adapter.setSelectedDatePosition(position)
    }

    fun setCurrentDate(position: Int) {
        adapter.setCurrentDateIndex(position)
    }

    fun setUp() {
        layoutManager = LinearLayoutManager(context)
        setAdapter(adapter)
    }
}

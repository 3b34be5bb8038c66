/*
 * Turns a flat list of Items into four kinds of row, each with its own view type and layout, and
 * sends every tap or location result into one actions relay. Setting items replaces the whole list
 * and redraws every row. The user-location row gets its listener once, when its view is created;
 * destination and map point rows get theirs on every bind.
 */
package com.calbelor.ui.screen.searchform.nested.destination

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calbelor.core.R
import com.calbelor.sdk.model.params.DestinationData
import com.calbelor.ui.screen.searchform.nested.destination.item.GroupTitleItemView
import com.calbelor.ui.view.CurrentLocationView
import com.calbelor.core.location.kotlin.toCoordinates
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable

/**
 * Rows of the destination picker: group titles, destinations, the user's location and the map
 * point row. Taps come out of observeActions as the view's actions.
 */
class DestinationPickerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Two rows carry data; the two singletons have none and are matched by identity in the when
     * branches below.
     */
    sealed class Item {
        data class GroupTitleItem(val title: String) : Item()
        data class DestinationItem(val data: DestinationData) : Item()
        object UserLocationItem : Item()
        object MapPointItem : Item()
    }

    /**
     * Shared by all rows; it keeps no value, so events sent while nobody is subscribed are lost.
     */
    private val actions = PublishRelay.create<DestinationPickerView.ViewAction>()

    var items: List<Item> = emptyList()
        set(value) {
            field = value
            // There is no diffing: every row is bound again and no item animations run.
            notifyDataSetChanged()
        }

    fun observeActions(): Observable<DestinationPickerView.ViewAction> = actions

    override fun getItemCount() = items.size

    /**
     * Each Item kind gets its own type, which onCreateViewHolder turns back into a layout.
     */
    override fun getItemViewType(position: Int) = when (items[position]) {
        is Item.GroupTitleItem -> TYPE_GROUP_TITLE
        is Item.DestinationItem -> TYPE_DESTINATION
        Item.UserLocationItem -> TYPE_USER_LOCATION
        Item.MapPointItem -> TYPE_MAP_POINT
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any other type, which here can only be TYPE_MAP_POINT, gets the map point layout.
        val layout = when (viewType) {
            TYPE_GROUP_TITLE -> R.layout.hl_view_dp_list_group_title
            TYPE_DESTINATION -> R.layout.hl_view_dp_list_item
            TYPE_USER_LOCATION -> R.layout.hl_my_location_dp_list_item
            else -> R.layout.hl_destination_map_point_item
        }
        val view = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        // The location row carries no data, so its listener is set once here; a location reported
        // by CurrentLocationView goes out as coordinates.
        if (viewType == TYPE_USER_LOCATION) {
            view.findViewById<CurrentLocationView>(R.id.locationView).locationListener = { location ->
                actions.accept(DestinationPickerView.ViewAction.UserLocationClicked(location.toCoordinates()))
            }
        }
        // An anonymous holder keeps no view references; the child views are looked up by id on
        // each bind.
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView
        when (val item = items[position]) {
            is Item.GroupTitleItem -> (view as GroupTitleItemView).text = item.title
            is Item.DestinationItem -> bindDestination(view, item.data)
            // The click carries no data; it is set again on every bind of a recycled row.
            Item.MapPointItem -> view.setOnClickListener { actions.accept(DestinationPickerView.ViewAction.MapPointClicked) }
            // Nothing to bind, since the listener was set when the view was created.
            Item.UserLocationItem -> Unit
        }
    }

    private fun bindDestination(view: View, data: DestinationData) {
        // A POI with no location name shows an empty name; a map point shows a fixed label rather
        // than its coordinates.
        view.findViewById<TextView>(R.id.destination_name).text = when (data) {
            is DestinationData.City -> data.city.name
            is DestinationData.Hotel -> data.hotel.name
            is DestinationData.Poi -> data.locationName.orEmpty()
            is DestinationData.MapPoint -> view.context.getString(R.string.hl_search_type_name_location)
        }
        // Only hotels get the hotel icon; every other kind of destination gets the location icon.
        view.findViewById<ImageView>(R.id.destinationIcon).setImageResource(
            if (data is DestinationData.Hotel) R.drawable.hl_ic_sf_hotel else R.drawable.hl_ic_sf_location
        )
        // The click sends the bound DestinationData, so the presenter receives the exact
        // destination the row showed.
        view.setOnClickListener { actions.accept(DestinationPickerView.ViewAction.DestinationClicked(data)) }
    }

    companion object {
        /**
         * These values are only compared inside this adapter, so they only need to differ from one
         * another.
         */
        private const val TYPE_GROUP_TITLE = 0
        private const val TYPE_DESTINATION = 1
        private const val TYPE_USER_LOCATION = 2
        private const val TYPE_MAP_POINT = 3
    }
}

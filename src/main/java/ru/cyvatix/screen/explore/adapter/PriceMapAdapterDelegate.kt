/*
 * Renders the price map row and ties each holder's PriceMapDelegate to window attach and detach
 * instead of to binding. Binding only wires the overlay tap to the relay. The map is started in
 * onViewAttachedToWindow and torn down in onViewDetachedFromWindow, so the map lifecycle follows
 * the row entering and leaving the screen.
 */
package ru.cyvatix.screen.explore.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.maps.JetMapView

import kotlinx.android.extensions.LayoutContainer

import ru.cyvatix.base.R
import ru.cyvatix.screen.explore.ExploreListItem
import ru.cyvatix.screen.explore.ExploreView
import ru.cyvatix.screen.explore.PriceMapDelegate
import ru.cyvatix.utils.Hacks

class PriceMapAdapterDelegate(
    private val viewActions: PublishRelay<Any>
) : AbsListItemAdapterDelegate<ExploreListItem.PriceMapListItem, ExploreListItem, PriceMapAdapterDelegate.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.price_map_view, parent, false)
        return ViewHolder(view)
    }

    override fun isForViewType(item: ExploreListItem, items: MutableList<ExploreListItem>, position: Int): Boolean {
        return item is ExploreListItem.PriceMapListItem
    }

    override fun onBindViewHolder(
        item: ExploreListItem.PriceMapListItem, holder: ViewHolder, payloads: MutableList<Any>
    ) {
        // The tap listener goes on the mapOverlay child rather than on itemView, and it is
        // replaced on each bind.
        val view = holder.itemView.findViewById<View>(R.id.mapOverlay)
        view.setOnClickListener {
            // OnPriceMapClick is pushed only when Hacks.needToPreventDoubleClick returns false.
            if (!Hacks.needToPreventDoubleClick()) {
                viewActions.accept(ExploreView.Action.OnPriceMapClick)
            }
        }
    }

    /**
     * The cast holds because attach events are dispatched to the delegate that matches the
     * holder's view type, and this delegate creates only its own ViewHolder.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        (holder as ViewHolder).onAttach()
    }

    /**
     * A holder can be detached and later reattached; each reattach calls onAttach again on the
     * same PriceMapDelegate.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        (holder as ViewHolder).onDetach()
    }

    class ViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView), LayoutContainer {
        override val containerView = itemView
        /**
         * One PriceMapDelegate per holder, created with the application context rather than the
         * view's context.
         */
        val priceMapDelegate = PriceMapDelegate(itemView.context.applicationContext)

        fun onAttach() {
            // The views are looked up again on every attach and handed over; PriceMapDelegate
            // keeps the placeholder and image view in its lateinit fields.
            val mapView = containerView.findViewById<JetMapView>(R.id.mapView)
            val mapPlaceholder = containerView.findViewById<View>(R.id.mapPlaceholder)
            val mapImageView = containerView.findViewById<ImageView>(R.id.mapImageView)
            priceMapDelegate.onAttach(mapView, mapPlaceholder, mapImageView)
        }

        fun onDetach() {
            priceMapDelegate.onDetach()
        }
    }
}

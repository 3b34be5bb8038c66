/*
 * Header row for a room group in the offers list. bindTo fills three parts in turn: the group
 * name, the preview photo and an offers-and-nights summary. The preview photo is delegated to
 * RoomPreviewPhotoView through a RoomPhotoModel built here. A click on the preview publishes
 * OnShowRoomPhotos to the relay that create injects.
 */
package com.calbelor.ui.screen.hotel.offers.view.room

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.calbelor.core.R
import com.calbelor.ui.screen.hotel.offers.ListItem
import com.calbelor.ui.screen.hotel.offers.OffersUiAction
import com.calbelor.ui.screen.hotel.offers.view.offer.RoomPhotoModel
import com.calbelor.ui.view.recycler.ItemView
import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.utils.MonkeySafeClickListener
import kotlinx.android.synthetic.main.hl_item_view_room_header.view.*

class RoomHeaderView(
    context: Context,
    attributeSet: AttributeSet
) : ConstraintLayout(context, attributeSet), ItemView<ListItem.RoomHeaderListItem> {

    // Read only inside the photo click listener, so it must be set before a click; create assigns
    // it.
    lateinit var uiActions: PublishRelay<OffersUiAction>

    override fun bindTo(model: ListItem.RoomHeaderListItem) {
        fillRoomName(model)
        fillRoomPhoto(model)
        fillOffersCount(model)
    }

    fun fillOffersCount(item: ListItem.RoomHeaderListItem) {
        // The nights text is built first and then passed as an extra format argument to the offers
        // plural. For example, nights 3 and offersCount 5 choose each plural form separately, with
        // 5 and the nights text as the format arguments.
        val nightsPluralText = context.resources.getQuantityString(
            R.plurals.hl_nights,
            item.nights,
            item.nights
        )
        offersCountView.text = context.resources.getQuantityString(
            R.plurals.hl_offers_count,
            item.offersCount,
            item.offersCount,
            nightsPluralText
        )
    }

    fun fillRoomName(item: ListItem.RoomHeaderListItem) {
        // A null name falls back to a fixed "not defined" string.
        roomGroupNameView.text = item.name
            ?: resources.getString(R.string.hl_rooms_group_not_defined)
    }

    fun fillRoomPhoto(model: ListItem.RoomHeaderListItem) {
        // The listener is set even when the preview is Empty and hidden, and it sends the full
        // photo list.
        roomPhotoView.setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                uiActions.accept(OffersUiAction.OnShowRoomPhotos(model.roomType, model.roomPhotos))
            }
        })
        roomPhotoView.bindTo(
            if (model.roomPhotos.isNotEmpty() && model.hotelType != null) {
                RoomPhotoModel.Content(
                    model.hotelType,
                    model.hotelPhoto,
                    model.roomPhotos[0],
                    model.roomPhotos.size
                )
            } else {
                RoomPhotoModel.Empty
            }
        )
    }

    companion object {

        fun create(
            parent: ViewGroup,
            uiActions: PublishRelay<OffersUiAction>
        ): RoomHeaderView {
            val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // Inflated without attaching to the parent; the cast requires the layout root to be
            // RoomHeaderView.
            return (inflater.inflate(R.layout.hl_item_view_room_header, parent, false) as RoomHeaderView).apply {
                this.uiActions = uiActions
            }
        }
    }
}

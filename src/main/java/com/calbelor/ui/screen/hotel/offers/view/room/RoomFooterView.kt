/*
 * Footer row for a room group in the offers list. It shows either a show-more button with the
 * model text or a stub in its place. A click publishes OnToggleExpandClick for the bound
 * roomTypeId to the shared relay that create injects.
 */
package com.calbelor.ui.screen.hotel.offers.view.room

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.calbelor.core.R
import com.calbelor.ui.screen.hotel.offers.ListItem
import com.calbelor.ui.screen.hotel.offers.OffersUiAction
import com.calbelor.ui.view.recycler.ItemView
import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.utils.MonkeySafeClickListener
import kotlinx.android.synthetic.main.hl_item_view_room_footer.view.*

class RoomFooterView(
    context: Context,
    attributeSet: AttributeSet
) : ConstraintLayout(context, attributeSet), ItemView<ListItem.RoomFooterListItem> {

    // Read only when the button is clicked, so it must be assigned before then; create does this,
    // and any other inflation path leaves it uninitialized.
    lateinit var uiActions: PublishRelay<OffersUiAction>

    override fun bindTo(model: ListItem.RoomFooterListItem) {
        // When the text is null the button keeps its old text but is hidden, and the stub takes
        // its space.
        if (model.text != null) {
            showMoreBtn.text = model.text
        }
        showMoreBtn.isVisible = model.text != null
        showMoreBtnStub.isVisible = model.text == null

        // The listener is replaced on every bind so a reused view reports the roomTypeId of its
        // current model.
        showMoreBtn.setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                uiActions.accept(OffersUiAction.OnToggleExpandClick(model.roomTypeId))
            }
        })
        divider.isVisible = model.hasDivider
    }

    companion object {
        fun create(
            parent: ViewGroup,
            uiActions: PublishRelay<OffersUiAction>
        ): RoomFooterView {
            val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // Inflated with attachToRoot false so the list can attach it; the cast requires the
            // layout root to be this class.
            return (inflater.inflate(R.layout.hl_item_view_room_footer, parent, false) as RoomFooterView).apply {
                this.uiActions = uiActions
            }
        }
    }
}

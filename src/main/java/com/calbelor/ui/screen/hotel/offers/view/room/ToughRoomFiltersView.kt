/*
 * create inflates the view and hands it the shared relay. The two buttons then push OnFiltersClick
 * or OnResetFiltersClick into that relay.
 */
package com.calbelor.ui.screen.hotel.offers.view.room

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.calbelor.core.R
import com.calbelor.ui.screen.hotel.offers.ListItem
import com.calbelor.ui.screen.hotel.offers.OffersUiAction
import com.calbelor.ui.view.recycler.ItemView
import com.jakewharton.rxrelay2.PublishRelay

/**
 * Shown instead of the offers when the filters leave none: change the filters or reset them.
 */
class ToughRoomFiltersView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs),
    ItemView<ListItem.ToughFiltersListItem> {

    /**
     * create sets this after inflation, when onFinishInflate has already run; the listeners read
     * it only when a button is clicked.
     */
    private lateinit var uiActions: PublishRelay<OffersUiAction>

    override fun onFinishInflate() {
        super.onFinishInflate()
        findViewById<View>(R.id.changeFiltersButton).setOnClickListener { uiActions.accept(OffersUiAction.OnFiltersClick) }
        findViewById<View>(R.id.resetFiltersButton).setOnClickListener { uiActions.accept(OffersUiAction.OnResetFiltersClick) }
    }

    companion object {
        /**
         * Inflating without attaching leaves adding the view to the caller, and the cast requires
         * the layout's root to be this class.
         */
        fun create(parent: ViewGroup, uiActions: PublishRelay<OffersUiAction>): ToughRoomFiltersView =
            (LayoutInflater.from(parent.context).inflate(R.layout.hl_offers_tough_filters, parent, false) as ToughRoomFiltersView)
                .apply { this.uiActions = uiActions }
    }
}

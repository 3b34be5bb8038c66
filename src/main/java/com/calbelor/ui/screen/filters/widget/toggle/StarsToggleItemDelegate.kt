/*
 * Maps star rating toggle items to views built by StarRatingToggleItemView.create.
 */
package com.calbelor.ui.screen.filters.widget.toggle

import android.view.ViewGroup
import com.calbelor.ui.screen.filters.widget.toggle.item.StarRatingToggleItemView

class StarsToggleItemDelegate : ToggleItemDelegate<ToggleItemModel.StarRatingItem, StarRatingToggleItemView>() {

    override fun createView(parent: ViewGroup): StarRatingToggleItemView {
        return StarRatingToggleItemView.create(parent)
    }
    override fun isViewForModel(item: ToggleItemModel): Boolean {
        // Other model types fall through to later delegates in the list.
        return item is ToggleItemModel.StarRatingItem
    }
}

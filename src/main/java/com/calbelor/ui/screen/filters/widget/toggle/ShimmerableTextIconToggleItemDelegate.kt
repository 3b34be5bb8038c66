/*
 * Supplies shimmering text-and-icon toggle views for items of the matching model type.
 */
package com.calbelor.ui.screen.filters.widget.toggle

import android.animation.ValueAnimator
import android.view.ViewGroup
import com.calbelor.ui.screen.filters.widget.toggle.item.ShimmerableTextIconToggleItemView

class ShimmerableTextIconToggleItemDelegate(
	val animator: ValueAnimator
) : ToggleItemDelegate<ToggleItemModel.ShimmerableTextIconItem, ShimmerableTextIconToggleItemView>() {

	override fun createView(parent: ViewGroup): ShimmerableTextIconToggleItemView {
		// Every view this delegate creates is handed the same animator instance given to the
		// constructor.
		return ShimmerableTextIconToggleItemView.create(parent, animator)
	}

	override fun isViewForModel(item: ToggleItemModel): Boolean {
		return item is ToggleItemModel.ShimmerableTextIconItem
	}
}

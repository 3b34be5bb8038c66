/*
 * Lets a toggle group build a text-and-icon view for each text-and-icon toggle item.
 */
package com.calbelor.ui.screen.filters.widget.toggle

import android.view.ViewGroup
import com.calbelor.ui.screen.filters.widget.toggle.item.TextIconToggleItemView

class TextIconToggleItemDelegate : ToggleItemDelegate<ToggleItemModel.TextIconItem, TextIconToggleItemView>() {

	override fun createView(parent: ViewGroup): TextIconToggleItemView {
		return TextIconToggleItemView.create(parent)
	}

	override fun isViewForModel(item: ToggleItemModel): Boolean {
		// Matched by a type check, tried in list order along with the other delegates.
		return item is ToggleItemModel.TextIconItem
	}
}

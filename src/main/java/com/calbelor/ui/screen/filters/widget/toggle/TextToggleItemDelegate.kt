/*
 * Builds plain text views for text toggle items, and is one of ToggleGroup's two default
 * delegates.
 */
package com.calbelor.ui.screen.filters.widget.toggle

import android.view.ViewGroup
import com.calbelor.ui.screen.filters.widget.toggle.item.TextToggleItemView

class TextToggleItemDelegate : ToggleItemDelegate<ToggleItemModel.TextItem, TextToggleItemView>() {

	override fun createView(parent: ViewGroup): TextToggleItemView {
		// Returns a fresh view on each call; the group adds it itself.
		return TextToggleItemView.create(parent)
	}

	override fun isViewForModel(item: ToggleItemModel): Boolean {
		return item is ToggleItemModel.TextItem
	}
}

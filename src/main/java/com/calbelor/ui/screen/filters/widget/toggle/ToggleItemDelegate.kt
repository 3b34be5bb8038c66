/*
 * Pairs a toggle model type with the view that displays it, so ToggleGroup can pick a delegate by
 * type.
 */
package com.calbelor.ui.screen.filters.widget.toggle

import android.view.View
import android.view.ViewGroup
import com.calbelor.ui.view.recycler.ItemView

abstract class ToggleItemDelegate<T : ToggleItemModel, V> where V : View, V : ItemView<in T> {

	abstract fun createView(parent: ViewGroup): V

	abstract fun isViewForModel(item: ToggleItemModel): Boolean
}

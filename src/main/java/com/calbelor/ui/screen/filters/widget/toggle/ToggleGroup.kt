/*
 * Lays out toggle items in a wrapping flex layout and reports taps as item keys. Assigning items
 * rebinds the existing children when keys match by position, and otherwise rebuilds them through
 * the delegates. Each child's click pushes its key into togglesStream.
 */
package com.calbelor.ui.screen.filters.widget.toggle

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.google.android.flexbox.AlignContent
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.calbelor.core.R
import com.calbelor.ui.view.recycler.ItemView
import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.utils.MonkeySafeClickListener
import io.reactivex.Observable
import kotlin.properties.Delegates

open class ToggleGroup @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : FlexboxLayout(context, attrs, defStyleAttr) {

	/**
	 * The renamed setter avoids a JVM clash with the explicit setItems function.
	 */
	@set:JvmName("assignItems")
	var items: List<ToggleItemModel> by Delegates.observable(emptyList()) { _, old, new ->
		if (!canBeAssociatedWith(old, new)) {
			createChildViews()
		}
		new.forEachIndexed { index, newItem ->
			(getChildAt(index) as? ItemView<ToggleItemModel>)?.bindTo(newItem)
			// Replaced on each assignment so that clicks report the item now bound at this index.
			getChildAt(index).setOnClickListener(object : MonkeySafeClickListener() {
				override fun onSafeClick(v: View) {
					togglesStream.accept(newItem.key)
				}
			})
		}
	}

	fun setItems(items: List<ToggleItemModel>) {
		this.items = items
	}

	val togglesStream: PublishRelay<String> = PublishRelay.create()

	/**
	 * Lazy so the overridable createDelegates runs after construction.
	 */
	private val delegates: List<ToggleItemDelegate<out ToggleItemModel, *>> by lazy { createDelegates() }

	open fun createDelegates(): List<ToggleItemDelegate<out ToggleItemModel, *>> {
		return listOf(TextToggleItemDelegate(), TextIconToggleItemDelegate())
	}

	init {
		alignItems = AlignItems.FLEX_START
		alignContent = AlignContent.FLEX_START
		flexWrap = FlexWrap.WRAP
		// Padding from XML is kept; the default applies only when every side is zero.
		if (!isPaddingSet()) {
			val padding = resources.getDimensionPixelSize(R.dimen.hl_toggles_group_padding)
			super.setPadding(padding, padding, padding, padding)
		}
	}

	fun toggles(): Observable<String> {
		return togglesStream
	}

	fun isPaddingSet(): Boolean {
		return getPaddingTop() != 0 || getPaddingBottom() != 0 ||
				getPaddingLeft() != 0 || getPaddingRight() != 0 ||
				getPaddingStart() != 0 || getPaddingEnd() != 0
	}

	fun createChildViews() {
		removeAllViews()
		items.forEach { item ->
			delegates.first { it.isViewForModel(item) }
					.createView(this)
					.also { addView(it) }
		}
	}

	// Existing child views can be reused when both lists have the same keys at the same positions.
	fun canBeAssociatedWith(old: List<ToggleItemModel>, new: List<ToggleItemModel>): Boolean {
		// Example: keys [a, b] followed by [a, c] give false and force a rebuild; differing sizes
		// return false at once.
		return if (old.size == new.size) {
			return new.mapIndexed { index, toggleBaseItemModel ->
				old[index] to toggleBaseItemModel
			}.all { (oldItem, newItem) -> oldItem.key == newItem.key }
		} else {
			false
		}
	}
}

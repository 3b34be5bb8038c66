/*
 * Shows a filter group's title as a single text row, built by inflating a layout and filled from
 * the model's title on bind.
 */
package com.calbelor.ui.screen.filters.widget.title

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import com.calbelor.core.R
import com.calbelor.ui.screen.filters.FiltersItemModel
import com.calbelor.ui.view.recycler.ItemView

class GroupTitleView(context: Context, attrs: AttributeSet) : AppCompatTextView(context, attrs), ItemView<FiltersItemModel.GroupTitle> {

	companion object {

		fun create(parent: ViewGroup): GroupTitleView {
			// The layout's root must be a GroupTitleView for this cast to succeed; passing parent
			// without attaching gives the view correct layout params.
			return ((parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
					.inflate(R.layout.hl_advanced_filters_title, parent, false) as GroupTitleView)
		}
	}

	override fun bindTo(model: FiltersItemModel.GroupTitle) {
		text = model.title
	}
}

/*
 * Loading row for the favorites list, built from its own layout. It declares no bindTo, which
 * matches the Loading model carrying no data.
 */
package com.calbelor.feature.favorites.item

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.calbelor.feature.favorites.R
import com.calbelor.ui.view.recycler.ItemView

class FavoriteProgressItemView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null
) : FrameLayout(context, attrs), ItemView<FavoriteItemModel.Loading> {

	companion object {

		/**
		 * The cast throws unless the layout root is this class, and the view is returned without
		 * being attached.
		 */
		fun create(parent: ViewGroup): FavoriteProgressItemView {
			return LayoutInflater.from(parent.context).inflate(
				R.layout.hl_view_favorites_loading_item, parent, false
			) as FavoriteProgressItemView
		}
	}
}

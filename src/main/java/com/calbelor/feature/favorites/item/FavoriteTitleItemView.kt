/*
 * Title row of the favorites list. Its bindTo only toggles a placeholder icon, based on the Title
 * model's isEmpty flag and the device type.
 */
package com.calbelor.feature.favorites.item

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.calbelor.feature.favorites.R
import com.calbelor.ui.view.recycler.ItemView
import com.calbelor.utils.AndroidUtils

class FavoriteTitleItemView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
) : LinearLayout(context, attrs), ItemView<FavoriteItemModel.Title> {

	override fun bindTo(model: FavoriteItemModel.Title) {
		// The icon is hidden only on a non-tablet with a non-empty list; an empty list or any
		// tablet shows it. For example, isEmpty false on a tablet gives VISIBLE.
		findViewById<ImageView>(R.id.placeholderIcon).visibility =
			if (!model.isEmpty && !AndroidUtils.isTablet(context)) View.GONE else View.VISIBLE
	}

	companion object {

		fun create(parent: ViewGroup): FavoriteTitleItemView {
			return LayoutInflater.from(parent.context).inflate(
				R.layout.hl_view_favorites_title_item, parent, false
			) as FavoriteTitleItemView
		}
	}
}

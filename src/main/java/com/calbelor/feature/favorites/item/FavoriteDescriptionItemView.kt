/*
 * Text row for the favorites list's description entry. It declares no bindTo of its own, and the
 * Description model it is typed for carries no data.
 */
package com.calbelor.feature.favorites.item

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import com.calbelor.feature.favorites.R
import com.calbelor.ui.view.recycler.ItemView

class FavoriteDescriptionItemView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs), ItemView<FavoriteItemModel.Description> {

	companion object {

		/**
		 * The cast throws unless the layout root is this class, and the view comes back unattached
		 * for the caller to add.
		 */
		fun create(parent: ViewGroup): FavoriteDescriptionItemView {
			return LayoutInflater.from(parent.context).inflate(
				R.layout.hl_view_favorites_description_item,
				parent, false
			) as FavoriteDescriptionItemView
		}
	}
}

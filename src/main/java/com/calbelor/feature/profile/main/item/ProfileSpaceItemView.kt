/*
 * Provides a blank spacer row for the profile list. create inflates its layout without attaching
 * it and casts the root to this View subclass. The class declares no bindTo of its own, so the
 * row's size and look come from the layout alone.
 */
package com.calbelor.feature.profile.main.item

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calbelor.feature.profile.R
import com.calbelor.feature.profile.main.ProfileItemModel.SpaceItemModel
import com.calbelor.ui.view.recycler.ItemView

class ProfileSpaceItemView(
    context: Context,
    attrs: AttributeSet
) : View(context, attrs), ItemView<SpaceItemModel> {

    companion object {
        fun create(parent: ViewGroup): ProfileSpaceItemView {
            val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            return inflater.inflate(R.layout.hl_view_profile_item_space, parent, false) as ProfileSpaceItemView
        }
    }
}

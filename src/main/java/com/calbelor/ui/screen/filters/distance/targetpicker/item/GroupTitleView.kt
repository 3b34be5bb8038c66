/*
 * Shows a group heading in the distance target picker list. Unlike the other rows it has no click
 * handling, so create needs only the parent and bindTo just copies the model's title into its text
 * view.
 */
package com.calbelor.ui.screen.filters.distance.targetpicker.item

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import com.calbelor.core.R
import com.calbelor.ui.screen.filters.distance.targetpicker.DistanceTargetPickerItemModel
import com.calbelor.ui.view.recycler.ItemView

class GroupTitleView constructor(
    context: Context, attrs: AttributeSet
) : FrameLayout(context, attrs), ItemView<DistanceTargetPickerItemModel.GroupTitle> {

    override fun bindTo(model: DistanceTargetPickerItemModel.GroupTitle) {
        findViewById<TextView>(R.id.title).text = model.title
    }

    companion object {
        /**
         * attachToRoot is false so that the parent adds the row itself; the cast requires the
         * layout's root element to be this class.
         */
        fun create(parent: ViewGroup): GroupTitleView =
            (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.hl_item_distance_target_picker_group_title, parent, false) as GroupTitleView
    }
}

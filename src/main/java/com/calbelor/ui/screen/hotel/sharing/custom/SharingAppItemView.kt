/*
 * Renders one sharing target app, its icon and name, as a row inflated from a layout; the bottom
 * sheet creates one per AppInfo and binds it.
 */
package com.calbelor.ui.screen.hotel.sharing.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.calbelor.core.R
import com.calbelor.ui.screen.hotel.sharing.custom.SharingBottomSheetMvpView.AppInfo
import com.calbelor.ui.view.recycler.ItemView

class SharingAppItemView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs),
    ItemView<AppInfo> {

    companion object {
        /**
         * Inflates with attachToRoot false, so the caller must add the view to the parent itself;
         * the cast fails if the layout root is not this class.
         */
        fun create(parent: ViewGroup): SharingAppItemView {
            return (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.hl_view_hotel_sharing_item, parent, false) as SharingAppItemView
        }
    }

    /**
     * Views are looked up on every bind.
     */
    override fun bindTo(model: AppInfo) {
        findViewById<ImageView>(R.id.appIconView).setImageDrawable(model.icon)
        findViewById<TextView>(R.id.appNameView).text = model.name
    }
}

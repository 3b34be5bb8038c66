/*
 * Builds the row that shows the app version text. create inflates the layout without attaching it
 * to the parent and casts the root to this class, so the layout's root must be this view.
 */
package com.calbelor.feature.profile.main.item

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.calbelor.feature.profile.R
import com.calbelor.feature.profile.main.ProfileItemModel.AppVersionItemModel
import com.calbelor.ui.view.recycler.ItemView

class ProfileAppVersionItemView(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs), ItemView<AppVersionItemModel> {

    companion object {
        fun create(parent: ViewGroup): ProfileAppVersionItemView {
            val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            return inflater.inflate(R.layout.hl_view_profile_item_app_version, parent, false) as ProfileAppVersionItemView
        }
    }

    override fun bindTo(model: AppVersionItemModel) {
        // model.value is written as it is, with no formatting, so the model must already hold the
        // final display string.
        findViewById<TextView>(R.id.versionTextView).text = model.value
    }
}

/*
 * Builds the profile list row for one of four action entries, showing a title and a tinted icon,
 * and reports taps on the row to a shared relay. The companion create inflates the layout, casts
 * its root to this class and stores the relay. bindTo must run after create, because the click
 * listener it installs reads the lateinit relay. Each bind chooses the string, drawable and color
 * from the model case and replaces the row's click listener, so a recycled row always reports the
 * model it was bound to last.
 */
package com.calbelor.feature.profile.main.item

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.calbelor.feature.profile.R
import com.calbelor.feature.profile.main.ProfileItemModel.ActionButtonItemModel
import com.calbelor.feature.profile.main.ProfileMvpView.ViewAction
import com.calbelor.feature.profile.main.ProfileMvpView.ViewAction.OnActionButtonItemClicked
import com.calbelor.ui.view.recycler.ItemView
import com.jakewharton.rxrelay2.Relay
import com.ixdelia.ui.utils.getColor
import com.ixdelia.ui.utils.getString
import com.ixdelia.utils.MonkeySafeClickListener

class ProfileActionButtonItemView(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs), ItemView<ActionButtonItemModel> {

    /**
     * Assigned only in create; if the view is inflated another way, the first click throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewActions: Relay<ViewAction>

    companion object {
        fun create(
            parent: ViewGroup,
            viewActions: Relay<ViewAction>
        ): ProfileActionButtonItemView {
            val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // The cast works only when the layout's root element is this class. attachToRoot is
            // false, so adding the view to the parent is left to the caller.
            val view = inflater.inflate(R.layout.hl_view_profile_item_action_button, parent, false) as ProfileActionButtonItemView
            view.viewActions = viewActions
            return view
        }
    }

    override fun bindTo(model: ActionButtonItemModel) {
        // Each model case maps to a title, an icon and a tint color. OpenRateUsItemModel is the
        // only case that uses orange_FFB433; the other three use hl_accent.
        when (model) {
            ActionButtonItemModel.OpenRateUsItemModel -> setUpLayout(R.string.hl_info_item_rate, R.drawable.hl_ic_info_rate, R.color.orange_FFB433)
            ActionButtonItemModel.OpenFeedbackItemModel -> setUpLayout(R.string.hl_info_item_feedback, R.drawable.hl_ic_info_feedback, R.color.hl_accent)
            ActionButtonItemModel.OpenAboutUsItemModel -> setUpLayout(R.string.hl_title_about_us, R.drawable.hl_ic_info_about_us, R.color.hl_accent)
            ActionButtonItemModel.OpenDevSettingsItemModel -> setUpLayout(R.string.hl_drawer_item_dev, R.drawable.hl_ic_dev_settings, R.color.hl_accent)
        }
        // The listener is replaced on every bind rather than set once. The emitted
        // OnActionButtonItemClicked therefore carries the model from the latest bindTo, not the
        // one the view was first bound with.
        setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                viewActions.accept(OnActionButtonItemClicked(model))
            }
        })
    }

    /**
     * The child views are looked up on every call. The icon view is found twice: once to set the
     * drawable and once to tint it with the color resolved from colorRes.
     */
    fun setUpLayout(@StringRes titleRes: Int, @DrawableRes iconRes: Int, @ColorRes colorRes: Int) {
        findViewById<TextView>(R.id.actionTitleView).setText(getString(titleRes))
        findViewById<ImageView>(R.id.actionIconView).setImageResource(iconRes)
        findViewById<ImageView>(R.id.actionIconView).setColorFilter(getColor(colorRes))
    }
}

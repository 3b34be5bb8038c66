/*
 * A list row that shows a preference title and its current value text. Clicking it sends
 * `OnPreferenceItemClicked` with the bound model through a shared relay. `create` inflates the row
 * and assigns the relay. `bindTo` maps each of three model subtypes to a title string and installs
 * a fresh click listener. A recycled row therefore reports its most recent model.
 */
package com.calbelor.feature.profile.main.item.preference

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.calbelor.feature.profile.R
import com.calbelor.feature.profile.main.ProfileItemModel.PreferenceItemModel
import com.calbelor.feature.profile.main.ProfileMvpView.ViewAction
import com.calbelor.feature.profile.main.ProfileMvpView.ViewAction.OnPreferenceItemClicked
import com.calbelor.ui.view.recycler.ItemView
import com.jakewharton.rxrelay2.Relay
import com.ixdelia.ui.utils.getString
import com.ixdelia.utils.MonkeySafeClickListener

class ProfilePreferenceItemView @JvmOverloads constructor (
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs), ItemView<PreferenceItemModel> {

    /**
     * Assigned in `create`. A click before assignment throws
     * `UninitializedPropertyAccessException` inside `onSafeClick`.
     */
    lateinit var viewActions: Relay<ViewAction>

    override fun bindTo(model: PreferenceItemModel) {

        // Each handled subtype supplies its own title resource, and its `value` string is shown as
        // given. A subtype not listed here leaves the previous bind's text in place.
        when (model) {
            is PreferenceItemModel.CurrencyItemModel ->
                setUpLayout(
                    titleResId = R.string.hl_info_item_currency_select,
                    value = model.value
                )
            is PreferenceItemModel.TotalPricePerNightItemModel ->
                setUpLayout(
                    titleResId = R.string.hl_offer_total_price_style,
                    value = model.value
                )
            is PreferenceItemModel.UnitSystemItemModel ->
                setUpLayout(
                    titleResId = R.string.hl_measurement_system_setting,
                    value = model.value
                )
        }

        // A view holds one click listener, so this replaces the listener from the previous bind.
        // The lambda captures the current model.
        setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                viewActions.accept(OnPreferenceItemClicked(model))
            }
        })
    }

    private fun setUpLayout(@StringRes titleResId: Int, value: String) {
        findViewById<TextView>(R.id.preferenceTitleView).text = getString(titleResId)
        // The value is displayed verbatim, with no formatting applied here.
        findViewById<TextView>(R.id.preferenceValueView).text = value
    }

    companion object {
        fun create(
            parent: ViewGroup,
            viewActions: Relay<ViewAction>
        ): ProfilePreferenceItemView {
            val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // Inflated without attaching to the parent. The cast requires the layout's root
            // element to be this class.
            return (inflater.inflate(R.layout.hl_view_profile_item_preference, parent, false) as ProfilePreferenceItemView)
                .apply {
                    this.viewActions = viewActions
                }
        }
    }
}

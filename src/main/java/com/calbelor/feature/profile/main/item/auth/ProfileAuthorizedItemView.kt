/*
 * Builds the profile header for a signed-in user, showing a name, an avatar and a settings button.
 * create inflates the layout and casts its root to this class before assigning the relay.
 * onFinishInflate wires the settings click during inflation, before the relay is set. This
 * ordering is fine because the listener reads viewActions only when tapped. bindTo refreshes the
 * name and avatar on each call and leaves the listener alone.
 */
package com.calbelor.feature.profile.main.item.auth

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.calbelor.feature.profile.R
import com.calbelor.feature.profile.main.ProfileItemModel.AuthStateItemModel.AuthorizedItemModel
import com.calbelor.feature.profile.main.ProfileMvpView.ViewAction
import com.calbelor.feature.profile.main.ProfileMvpView.ViewAction.OnProfileSettingsClicked
import com.calbelor.ui.view.avatar.ProfileAvatarView
import com.calbelor.ui.view.recycler.ItemView
import com.jakewharton.rxrelay2.Relay
import com.ixdelia.utils.MonkeySafeClickListener

class ProfileAuthorizedItemView(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs), ItemView<AuthorizedItemModel> {

    /**
     * Receives OnProfileSettingsClicked. It is lateinit and set by create after inflation; a tap
     * before that throws.
     */
    private lateinit var viewActions: Relay<ViewAction>

    companion object {
        fun create(
            parent: ViewGroup,
            viewActions: Relay<ViewAction>
        ): ProfileAuthorizedItemView {
            val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val view = inflater.inflate(R.layout.hl_view_profile_item_authorized, parent, false) as ProfileAuthorizedItemView
            view.viewActions = viewActions
            return view
        }
    }

    /**
     * Runs once, after the inflater has created the children, so findViewById can reach
     * settingsButton here. The listener is attached once per view, not on every bind.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        findViewById<ImageButton>(R.id.settingsButton).setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                viewActions.accept(OnProfileSettingsClicked)
            }
        })
    }

    override fun bindTo(model: AuthorizedItemModel) {
        // The name comes from the avatar's model, so the text and the avatar always come from the
        // same source object.
        findViewById<TextView>(R.id.nameTextView).text = model.avatarViewModel.name
        findViewById<ProfileAvatarView>(R.id.avatarView).bindTo(model.avatarViewModel)
    }
}

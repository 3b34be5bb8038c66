/*
 * Builds the profile header for a signed-out user. Its only wired control is a login button that
 * sends OnLoginClicked to the shared relay. The class declares no bindTo of its own, so it shows
 * only what the layout defines. As in the signed-in header, create sets the relay after inflation,
 * and the listener registered during inflation reads it only when tapped.
 */
package com.calbelor.feature.profile.main.item.auth

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import com.calbelor.feature.profile.R
import com.calbelor.feature.profile.main.ProfileItemModel.AuthStateItemModel.UnauthorizedItemModel
import com.calbelor.feature.profile.main.ProfileMvpView.ViewAction
import com.calbelor.feature.profile.main.ProfileMvpView.ViewAction.OnLoginClicked
import com.calbelor.ui.view.recycler.ItemView
import com.jakewharton.rxrelay2.Relay
import com.ixdelia.utils.MonkeySafeClickListener

class ProfileUnauthorizedItemView(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs), ItemView<UnauthorizedItemModel> {

    /**
     * Holds the relay passed to create. Because the property is lateinit, a login tap before
     * create assigns it throws instead of sending nothing.
     */
    private lateinit var viewActions: Relay<ViewAction>

    companion object {
        fun create(
            parent: ViewGroup,
            viewActions: Relay<ViewAction>
        ): ProfileUnauthorizedItemView {
            val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val view = inflater.inflate(R.layout.hl_view_profile_item_unauthorized, parent, false) as ProfileUnauthorizedItemView
            view.viewActions = viewActions
            return view
        }
    }

    /**
     * The inflater calls this once the children exist, so loginButton can be found here. The
     * listener is set once for the view's lifetime.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        findViewById<Button>(R.id.loginButton).setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                viewActions.accept(OnLoginClicked)
            }
        })
    }
}

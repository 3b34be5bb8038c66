/*
 * A list row that shows the signed-in user's avatar by handing the row model's avatar model to the
 * ProfileAvatarView inside it. create inflates the row into the parent without attaching it, so
 * the caller decides when it is added.
 */
package com.calbelor.feature.profile.account.item

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.calbelor.core.R
import com.calbelor.feature.profile.account.AccountInfoMvpView.ViewModel.AvatarModel
import com.calbelor.ui.view.avatar.ProfileAvatarView
import com.calbelor.ui.view.recycler.ItemView

/**
 * The signed-in user's photo and name.
 */
class AccountAvatarItemView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), ItemView<AvatarModel> {

    override fun bindTo(model: AvatarModel) {
        // The avatar view is looked up again on every bind rather than kept in a field.
        findViewById<ProfileAvatarView>(R.id.avatar).bindTo(model.avatarViewModel)
    }

    companion object {
        fun create(parent: ViewGroup): AccountAvatarItemView =
            (LayoutInflater.from(parent.context).inflate(R.layout.hl_view_account_item_avatar, parent, false) as AccountAvatarItemView)
    }
}

/*
 * A list row that turns a tap into a LogoutClicked action on a relay shared with the screen.
 * create inflates the row and sets the relay before returning. The click listener reads the relay,
 * and an unset lateinit field throws when read.
 */
package com.calbelor.feature.profile.account.item

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import com.calbelor.core.R
import com.calbelor.feature.profile.account.AccountInfoMvpView.ViewAction
import com.calbelor.feature.profile.account.AccountInfoMvpView.ViewModel.LogoutModel
import com.calbelor.ui.view.recycler.ItemView
import com.jakewharton.rxrelay2.PublishRelay

/**
 * Signs the user out.
 */
class AccountLogoutItemView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs), ItemView<LogoutModel> {

    lateinit var viewActions: PublishRelay<ViewAction>

    override fun bindTo(model: LogoutModel) {
        // The model carries nothing used here, so binding only installs the click listener and
        // replaces any earlier one.
        setOnClickListener { viewActions.accept(ViewAction.LogoutClicked) }
    }

    companion object {
        fun create(parent: ViewGroup, viewActions: PublishRelay<ViewAction>): AccountLogoutItemView =
            (LayoutInflater.from(parent.context).inflate(R.layout.hl_view_account_item_logout, parent, false) as AccountLogoutItemView).apply { this.viewActions = viewActions }
    }
}

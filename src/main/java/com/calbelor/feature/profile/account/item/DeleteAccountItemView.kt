/*
 * A list row that only reports a tap: it sends DeleteAccountClicked to the screen's relay and
 * deletes nothing itself. create inflates the row and sets the relay before the row can be bound.
 * The listener reads the relay when tapped, so a row made without create would throw on its first
 * tap.
 */
package com.calbelor.feature.profile.account.item

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import com.calbelor.core.R
import com.calbelor.feature.profile.account.AccountInfoMvpView.ViewAction
import com.calbelor.feature.profile.account.AccountInfoMvpView.ViewModel.DeleteAccountModel
import com.calbelor.ui.view.recycler.ItemView
import com.jakewharton.rxrelay2.PublishRelay

/**
 * Asks for the account to be deleted.
 */
class DeleteAccountItemView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs), ItemView<DeleteAccountModel> {

    lateinit var viewActions: PublishRelay<ViewAction>

    override fun bindTo(model: DeleteAccountModel) {
        // Every tap emits one action, so repeated taps emit repeated actions.
        setOnClickListener { viewActions.accept(ViewAction.DeleteAccountClicked) }
    }

    companion object {
        fun create(parent: ViewGroup, viewActions: PublishRelay<ViewAction>): DeleteAccountItemView =
            (LayoutInflater.from(parent.context).inflate(R.layout.hl_view_account_item_delete, parent, false) as DeleteAccountItemView).apply { this.viewActions = viewActions }
    }
}

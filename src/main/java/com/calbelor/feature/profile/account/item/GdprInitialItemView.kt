/*
 * A list row that sends RequestGdprReportClicked to the screen's relay when tapped. create
 * inflates the layout without attaching it to the parent and sets the relay before returning. The
 * relay is read inside the click listener, so it must be set before the first tap.
 */
package com.calbelor.feature.profile.account.item

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import com.calbelor.core.R
import com.calbelor.feature.profile.account.AccountInfoMvpView.ViewAction
import com.calbelor.feature.profile.account.AccountInfoMvpView.ViewModel.GdprModel.Initial
import com.calbelor.ui.view.recycler.ItemView
import com.jakewharton.rxrelay2.PublishRelay

/**
 * Asks for a report of the data kept about the user.
 */
class GdprInitialItemView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs), ItemView<Initial> {

    lateinit var viewActions: PublishRelay<ViewAction>

    override fun bindTo(model: Initial) {
        // Nothing from the model is used. Each bind only replaces the click listener.
        setOnClickListener { viewActions.accept(ViewAction.RequestGdprReportClicked) }
    }

    companion object {
        fun create(parent: ViewGroup, viewActions: PublishRelay<ViewAction>): GdprInitialItemView =
            (LayoutInflater.from(parent.context).inflate(R.layout.hl_view_account_item_gdpr_initial, parent, false) as GdprInitialItemView).apply { this.viewActions = viewActions }
    }
}

/*
 * A list row for a data report that is still being made, with a retry button that sends
 * RestartGdprReportClicked to the screen's relay. create inflates the layout and sets the relay.
 * bindTo shows the button only when the model allows a retry.
 */
package com.calbelor.feature.profile.account.item

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.calbelor.core.R
import com.calbelor.feature.profile.account.AccountInfoMvpView.ViewAction
import com.calbelor.feature.profile.account.AccountInfoMvpView.ViewModel.GdprModel.Progress
import com.calbelor.ui.view.recycler.ItemView
import com.jakewharton.rxrelay2.PublishRelay

/**
 * The data report is being made.
 */
class GdprProgressItemView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs), ItemView<Progress> {

    lateinit var viewActions: PublishRelay<ViewAction>

    /**
     * While the report is being made the row only informs; once a retry is possible, a tap
     * restarts it.
     */
    override fun bindTo(model: Progress) {
        findViewById<View>(R.id.retryButton).apply {
            // Visibility is set on every bind, so a recycled row that showed the button hides it
            // again when the new model allows no retry.
            isVisible = model.retryAvailable
            // The listener is set even while the button is hidden. A view made gone takes no taps,
            // so visibility alone decides whether a restart can be sent.
            setOnClickListener { viewActions.accept(ViewAction.RestartGdprReportClicked) }
        }
    }

    companion object {
        fun create(parent: ViewGroup, viewActions: PublishRelay<ViewAction>): GdprProgressItemView =
            (LayoutInflater.from(parent.context).inflate(R.layout.hl_view_account_item_gdpr_progress, parent, false) as GdprProgressItemView).apply { this.viewActions = viewActions }
    }
}

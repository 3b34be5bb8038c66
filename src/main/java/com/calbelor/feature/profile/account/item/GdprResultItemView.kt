/*
 * A list row for a finished data report. A tap sends DownloadGdprReportClicked, carrying the bound
 * model's file id, to the screen's relay. create inflates the row and sets that relay before the
 * row is bound.
 */
package com.calbelor.feature.profile.account.item

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import com.calbelor.core.R
import com.calbelor.feature.profile.account.AccountInfoMvpView.ViewAction
import com.calbelor.feature.profile.account.AccountInfoMvpView.ViewModel.GdprModel.Result
import com.calbelor.ui.view.recycler.ItemView
import com.jakewharton.rxrelay2.PublishRelay

/**
 * The data report is ready: a tap downloads it.
 */
class GdprResultItemView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs), ItemView<Result> {

    lateinit var viewActions: PublishRelay<ViewAction>

    override fun bindTo(model: Result) {
        // The lambda captures this bind's model. Each bind replaces the listener, so a recycled
        // row always sends the id of the model bound last.
        setOnClickListener { viewActions.accept(ViewAction.DownloadGdprReportClicked(model.fileId)) }
    }

    companion object {
        fun create(parent: ViewGroup, viewActions: PublishRelay<ViewAction>): GdprResultItemView =
            (LayoutInflater.from(parent.context).inflate(R.layout.hl_view_account_item_gdpr_result, parent, false) as GdprResultItemView).apply { this.viewActions = viewActions }
    }
}

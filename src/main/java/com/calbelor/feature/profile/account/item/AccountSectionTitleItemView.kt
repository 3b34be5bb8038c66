/*
 * A list row showing a section title. bindTo copies the model's text into the TextView. create
 * casts the inflated root, so the layout's root element must be this class or the cast throws.
 */
package com.calbelor.feature.profile.account.item

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import com.calbelor.core.R
import com.calbelor.feature.profile.account.AccountInfoMvpView.ViewModel.SectionTitleModel
import com.calbelor.ui.view.recycler.ItemView

/**
 * The title of a section of the account screen.
 */
class AccountSectionTitleItemView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs), ItemView<SectionTitleModel> {

    override fun bindTo(model: SectionTitleModel) {
        text = model.text
    }

    companion object {
        fun create(parent: ViewGroup): AccountSectionTitleItemView =
            (LayoutInflater.from(parent.context).inflate(R.layout.hl_view_account_item_title, parent, false) as AccountSectionTitleItemView)
    }
}

/*
 * A checkable text row for one multi-choice filter item. It copies its check state into the bound
 * model and reports each click. bindTo must run before any click so that model is set, and
 * viewActions must be assigned by whoever builds the row. The click subscription is made on attach
 * and reset on detach.
 */
package com.calbelor.ui.screen.filters.widget.multichoice.item

import android.content.Context
import android.util.AttributeSet

import com.calbelor.ui.screen.filters.widget.multichoice.MultiChoiceFilterModel
import com.calbelor.ui.utils.kotlin.singleClicks
import com.calbelor.ui.view.CheckableTextView
import com.calbelor.ui.view.recycler.ItemView
import com.calbelor.utils.CompositeDisposableComponent
import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.rxkotlin.subscribeBy

import timber.log.Timber

class MultiChoiceItemView(
    context: Context,
    attributeSet: AttributeSet? = null
) : CheckableTextView(context, attributeSet),
    ItemView<MultiChoiceFilterModel.Item>,
    CompositeDisposableComponent by CompositeDisposableComponent.Impl() {

    /**
     * Set by bindTo and changed in place on click, so the caller's item object carries the new
     * checked value.
     */
    lateinit var model: MultiChoiceFilterModel.Item
    /**
     * Shared outlet for click events; the view only pushes into it and never subscribes.
     */
    lateinit var viewActions: PublishRelay<OnItemClick>

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // A new subscription is made on every attach. keepUntilDestroy adds it to the delegated
        // composite that onDetachedFromWindow resets, so a detach and reattach does not stack two
        // listeners.
        singleClicks()
            .subscribeBy(
                onError = Timber::w,
                onNext = {
                    model.checked = isChecked
                    viewActions.accept(OnItemClick(model))
                }
            )
            .keepUntilDestroy()
    }

    override fun onDetachedFromWindow() {
        // Reset before super.onDetachedFromWindow runs.
        resetCompositeDisposable()
        super.onDetachedFromWindow()
    }

    override fun bindTo(model: MultiChoiceFilterModel.Item) {
        this.model = model
        setText(model.text)
        isChecked = model.checked
    }

    data class OnItemClick(val model: MultiChoiceFilterModel.Item)
}

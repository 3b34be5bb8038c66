/*
 * Search input for an app bar that passes each text change to an optional callback and shows a
 * clear button only while the query is not blank. The layout is inflated in init so that its views
 * exist when onFinishInflate wires the button and onAttachedToWindow subscribes to the text. The
 * text subscription is set up on window attach and the composite holding it is reset on detach.
 */
package com.calbelor.feature.profile.currency.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.StringRes
import com.calbelor.feature.profile.R
import com.calbelor.ui.utils.ViewUtils
import com.calbelor.utils.CompositeDisposableComponent
import com.jakewharton.rxbinding3.widget.textChanges
import com.ixdelia.utils.MonkeySafeClickListener
import kotlinx.android.synthetic.main.hl_view_appbar_search.view.*
import timber.log.Timber

class AppBarSearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : FrameLayout(context, attrs),
    CompositeDisposableComponent by CompositeDisposableComponent.Impl() {

    /**
     * Receives every query string, including the empty one after clearing; while it is null the
     * text is still observed but nothing is delivered.
     */
    var callback: ((String) -> Unit)? = null

    init {
        inflate(context, R.layout.hl_view_appbar_search, this)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        clearBtn.setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                // Clearing makes textChanges emit an empty string, which hides this button and
                // hands an empty query to callback.
                searchInputView.text.clear()
            }
        })
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val searchSubscription = searchInputView.textChanges()
            .map(CharSequence::toString)
            .doOnNext { query ->
                if (query.isBlank()) {
                    ViewUtils.hideView(clearBtn)
                } else {
                    ViewUtils.showView(clearBtn)
                }
            }
            .subscribe(
                { query -> callback?.invoke(query) },
                Timber::w
            )

        searchSubscription.keepUntilDestroy()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        resetCompositeDisposable()
    }

    fun setHint(@StringRes res: Int) {
        searchInputView.setHint(res)
    }
}

/*
 * Renders the restore-filters card and turns its two buttons into actions for the presenter. The
 * create factory inflates the layout, builds the Dagger component that later supplies the
 * presenter, and gives the shimmer a shared animator. The presenter then calls bindTo with each
 * view model, which switches the card between a dimmed, disabled state and an active one. While
 * the card is disabled, touches on it show an uncompleted-search toast.
 */
package com.calbelor.ui.screen.filters.restore

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import com.calbelor.core.R
import com.calbelor.ui.Toasts
import com.calbelor.ui.screen.filters.FiltersComponent
import com.calbelor.ui.screen.filters.FiltersItemModel
import com.calbelor.ui.utils.kotlin.singleClicks
import com.calbelor.utils.kotlin.getFloatDimension
import com.ixdelia.mvp.view.layout.MvpConstraintLayout
import com.ixdelia.ui.shimmer.ShimmerLayout
import io.reactivex.Observable

class RestoreFiltersView(
    context: Context,
    attrs: AttributeSet
) : MvpConstraintLayout<RestoreFiltersContract.View, RestoreFiltersPresenter>(context, attrs),
    RestoreFiltersContract.View {

    /**
     * Both alpha values are read once from dimension resources and applied to the icon, the hint
     * and both buttons in each state.
     */
    private val notInitializedAlpha = context.getFloatDimension(R.dimen.hl_disabled_alpha)
    private val initializedAlpha = context.getFloatDimension(R.dimen.hl_enabled_alpha)
    /**
     * Assigned only in create, and createPresenter reads it, so reading it before create has run
     * throws.
     */
    private lateinit var component: RestoreFiltersComponent

    companion object {

        fun create(
            parent: ViewGroup,
            filtersComponent: FiltersComponent,
            shimmerAnimator: ValueAnimator
        ): RestoreFiltersView {
            return (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.hl_item_restore_filters, parent, false)
                .let { view ->
                    (view as RestoreFiltersView).apply {
                        component = DaggerRestoreFiltersComponent.builder()
                            .filtersComponent(filtersComponent)
                            .build()
                        findViewById<ShimmerLayout>(R.id.shimmerLayout).setValueAnimator(shimmerAnimator)
                    }
                }
        }
    }

    override fun bindTo(model: FiltersItemModel.RestoreFilters) {
        super.bindTo(model)
    }

    /**
     * Runs for each touch event the layout intercepts, and while the card is disabled it shows the
     * toast for every such event. The event then still goes to the default handling, so this
     * override does not consume touches.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        if (!isEnabled) {
            Toasts.showUncompletedSearchErrorFilters(context)
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun bindTo(viewModel: RestoreFiltersViewModel) {
        when (viewModel) {
            is RestoreFiltersViewModel.NotInitialized -> bindToNotInitialized(viewModel)
            is RestoreFiltersViewModel.Initialized -> bindToInitialized()
        }
    }

    /**
     * The layout itself is disabled last, which is what makes onInterceptTouchEvent show the
     * toast. The shimmer runs only while a non-final search is loading.
     */
    private fun bindToNotInitialized(viewModel: RestoreFiltersViewModel.NotInitialized) {
        findViewById<ImageView>(R.id.filtersIcon)
            .alpha = notInitializedAlpha
        findViewById<TextView>(R.id.restoreHint)
            .alpha = notInitializedAlpha
        findViewById<AppCompatImageButton>(R.id.closeButton).apply {
            isEnabled = false
            alpha = notInitializedAlpha
        }
        findViewById<Button>(R.id.restoreButton).apply {
            isEnabled = false
            alpha = notInitializedAlpha
        }

        findViewById<ShimmerLayout>(R.id.shimmerLayout).isActive = viewModel.isLoading
        isEnabled = false
    }

    /**
     * Mirrors bindToNotInitialized: it restores full alpha, enables the buttons and the layout,
     * and always stops the shimmer.
     */
    private fun bindToInitialized() {
        findViewById<ImageView>(R.id.filtersIcon)
            .alpha = initializedAlpha
        findViewById<TextView>(R.id.restoreHint)
            .alpha = initializedAlpha
        findViewById<AppCompatImageButton>(R.id.closeButton).apply {
            isEnabled = true
            alpha = initializedAlpha
        }
        findViewById<Button>(R.id.restoreButton).apply {
            isEnabled = true
            alpha = initializedAlpha
        }

        findViewById<ShimmerLayout>(R.id.shimmerLayout).isActive = false
        isEnabled = true
    }

    override fun createPresenter() = component.presenter()

    /**
     * Close and restore taps are merged into one stream, each mapped to its ViewAction, and the
     * presenter subscribes to it once on attach.
     */
    override fun observeViewActions(): Observable<RestoreFiltersContract.ViewAction> {
        return Observable.merge(
            findViewById<AppCompatImageButton>(R.id.closeButton)
                .singleClicks()
                .map { RestoreFiltersContract.ViewAction.OnCloseClicked },
            findViewById<Button>(R.id.restoreButton)
                .singleClicks()
                .map { RestoreFiltersContract.ViewAction.OnRestoreClicked }
        )
    }
}

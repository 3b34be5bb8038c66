/*
 * Renders the sort filter row and turns its taps into clicks for the presenter. create inflates
 * the layout, injects a Dagger component and hands the caller's animator to the shimmer. The
 * component must be set before the presenter is created, because createPresenter reads it. bindTo
 * switches between an enabled row showing the chosen sort and a disabled, dimmed placeholder that
 * may shimmer.
 */
package com.calbelor.ui.screen.filters.sort

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import com.calbelor.core.R
import com.calbelor.ui.Toasts
import com.calbelor.ui.screen.filters.FiltersComponent
import com.calbelor.ui.screen.filters.FiltersItemModel
import com.calbelor.ui.screen.filters.widget.FilterLabelView
import com.calbelor.utils.kotlin.getFloatDimension
import com.calbelor.ui.utils.kotlin.singleClicks
import com.ixdelia.mvp.view.layout.MvpConstraintLayout
import com.ixdelia.ui.shimmer.ShimmerLayout
import com.ixdelia.ui.utils.getDrawable
import io.reactivex.Observable
import kotlin.LazyThreadSafetyMode
import kotlin.Unit

class SortItemView(context: Context, attrs: AttributeSet)
    : MvpConstraintLayout<SortItemContract.View, SortItemPresenter>(context, attrs),
    SortItemContract.View {

    companion object {

        fun create(
            parent: ViewGroup,
            filtersComponent: FiltersComponent,
            shimmerAninator: ValueAnimator
        ): SortItemView {
            val layoutRes = R.layout.hl_item_sort
            val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // The inflated layout's root must be a SortItemView, otherwise this cast throws.
            val view = inflater.inflate(layoutRes, parent, false) as SortItemView
            val component = DaggerSortItemComponent.builder().filtersComponent(filtersComponent).build()
            // Must happen before the presenter is created, since the lateinit field would
            // otherwise throw.
            view.component = component
            val shimmer = view.findViewById<ShimmerLayout>(R.id.shimmerLayout)
            shimmer.setValueAnimator(shimmerAninator)
            return view
        }
    }

    /**
     * Assigned only by create; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var component: SortItemComponent

    override fun createPresenter(): SortItemPresenter = component.presenter()

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        // While disabled, that is while showing the placeholder, a tap shows the toast once per
        // gesture at ACTION_DOWN. The event is still passed on unchanged.
        if (!isEnabled && event.actionMasked == MotionEvent.ACTION_DOWN) {
            Toasts.showUncompletedSearchErrorFilters(context)
        }

        return super.onInterceptTouchEvent(event)
    }

    @Suppress("ExpressionBodySyntax")
    override fun bindTo(viewModel: SortItemViewModel) = when (viewModel) {
        is SortItemViewModel.Initialized -> bindToInitialized(viewModel)
        is SortItemViewModel.NotInitialized -> bindToNotInitialized(viewModel)
    }

    /**
     * Loaded on first use and then reused. NONE skips locking, which relies on bindTo running on a
     * single thread.
     */
    private val locationPinIcon by lazy(LazyThreadSafetyMode.NONE) {
        this.getDrawable(R.drawable.hl_ic_sort_item_location)
    }

    fun bindToInitialized(initialized: SortItemViewModel.Initialized) {
        val labelView = findViewById<FilterLabelView>(R.id.labelView)
        val shimmerLayout = findViewById<ShimmerLayout>(R.id.shimmerLayout)
        labelView.text = initialized.title
        labelView.setChecked(initialized.enabled)
        // The drawable is cleared explicitly so a reused row does not keep an old pin.
        labelView.compoundDrawable = if (initialized.showLocationPin) locationPinIcon else null
        shimmerLayout.isActive = false
        shimmerLayout.alpha = context.getFloatDimension(R.dimen.hl_enabled_alpha)
        // Re-enabling stops the toast from appearing on taps.
        isEnabled = true
    }

    fun bindToNotInitialized(initialized: SortItemViewModel.NotInitialized) {
        val labelView = findViewById<FilterLabelView>(R.id.labelView)
        val shimmerLayout = findViewById<ShimmerLayout>(R.id.shimmerLayout)
        labelView.text = initialized.title
        // The placeholder is always unchecked and without an icon, whatever the sort state.
        labelView.setChecked(false)
        labelView.compoundDrawable = null
        shimmerLayout.isActive = initialized.isLoading
        shimmerLayout.alpha = context.getFloatDimension(R.dimen.hl_disabled_alpha)
        // Disabling makes taps show the toast in onInterceptTouchEvent.
        isEnabled = false
    }

    override fun viewClicks(): Observable<Unit> = singleClicks()
}

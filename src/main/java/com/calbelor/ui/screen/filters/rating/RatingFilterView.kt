/*
 * An MVP frame layout for the minimum-rating filter: it renders a RatingFilterViewModel and
 * reports the user's slider choice as an Int. Its presenter comes from a Dagger component
 * assembled from the core utils, filters and SDK components. Dragging updates only the label,
 * while a committed change on the seek bar emits the max thumb's value through a relay exposed as
 * minRatingChanges. A disabled view shows a toast when touched but otherwise handles touches as
 * usual.
 */
package com.calbelor.ui.screen.filters.rating

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup

import com.calbelor.core.R
import com.calbelor.core.filters.di.CoreFiltersComponent
import com.calbelor.sdk.di.CalbelorSdkComponent
import com.calbelor.ui.Toasts
import com.calbelor.utils.di.CoreUtilsComponent
import com.calbelor.utils.kotlin.getFloatDimension
import com.calbelor.utils.kotlin.round
import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.mvp.view.layout.MvpFrameLayout
import com.ixdelia.ui.rangeseekbar.OldRangeSeekBar
import com.ixdelia.ui.utils.getString

import io.reactivex.Observable

import java.util.Locale

import kotlinx.android.synthetic.main.hl_item_filter_rating.view.*

open class RatingFilterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : MvpFrameLayout<RatingFilterContract.View, RatingFilterPresenter<RatingFilterContract.View>>(
    context,
    attrs
), RatingFilterContract.View {

    companion object {
        /**
         * Inflates without attaching to the parent, and casts on the assumption that the layout's
         * root is a RatingFilterView.
         */
        fun create(parent: ViewGroup): RatingFilterView {
            return (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                R.layout.hl_item_filter_rating,
                parent,
                false
            ) as RatingFilterView
        }
    }

    // A PublishRelay does not replay, so only subscribers present when a value is accepted receive
    // it.
    val ratingChanges = PublishRelay.create<Int>()
    val notInitializedAlpha: Float = context.getFloatDimension(R.dimen.hl_disabled_alpha)
    val initializedAlpha: Float = context.getFloatDimension(R.dimen.hl_enabled_alpha)
    override fun onFinishInflate() {
        super.onFinishInflate()

        // The listener is attached here because the synthetic seekBar child exists only after
        // inflation.
        initRatingSeekBar()
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        // Checking only ACTION_DOWN limits the toast to one per gesture instead of one per move
        // event.
        if (!isEnabled && e.actionMasked == MotionEvent.ACTION_DOWN) {
            Toasts.showUncompletedSearchErrorFilters(context)
        }
        // The super result is returned, so the disabled state does not itself intercept touches.
        return super.onInterceptTouchEvent(e)
    }

    override fun createPresenter(): RatingFilterPresenter<RatingFilterContract.View> {
        return DaggerRatingFilterComponent.builder().ratingFilterDependencies(
            DaggerRatingFilterDependenciesComponent.builder()
                .coreUtilsApi(CoreUtilsComponent.get())
                .coreFiltersApi(CoreFiltersComponent.get())
                .calbelorSdkApi(CalbelorSdkComponent.get())
                .build()
        ).build().presenter()
    }

    override fun bindTo(viewModel: RatingFilterViewModel) {
        when (viewModel) {
            RatingFilterViewModel.NotInitialized -> {
                bindToNotInitialized()
            }
            is RatingFilterViewModel.Initialized -> {
                bindToInitialized(viewModel)
            }
        }
    }

    fun bindToNotInitialized() {
        seekBar.isEnabled = false
        // The rating is kept on the max thumb; the min thumb is not used by this view.
        seekBar.setSelectedMaxValue(0.0)
        seekBarContainer.alpha = notInitializedAlpha
        labelView.isChecked = false
        // A rating of 0 formats as "0.0" in a locale that uses a period.
        labelView.text = getString(R.string.hl_from, formatRating(0))
        labelView.alpha = notInitializedAlpha
        titleView.alpha = notInitializedAlpha
        // Disabling the view is what makes onInterceptTouchEvent show the toast.
        isEnabled = false
    }

    fun bindToInitialized(viewModel: RatingFilterViewModel.Initialized) {
        seekBar.isEnabled = true
        // minRating goes onto the max thumb, which the seek bar converts through its interpolator.
        seekBar.setSelectedMaxValue(viewModel.minRating.toDouble())
        seekBarContainer.alpha = initializedAlpha
        // The checked state reflects whether the filter is active, independently of the rating
        // value.
        labelView.isChecked = viewModel.isEnabled
        labelView.text = getString(R.string.hl_from, formatRating(viewModel.minRating))
        labelView.alpha = initializedAlpha
        titleView.alpha = initializedAlpha
        isEnabled = true
    }

    fun initRatingSeekBar() {
        seekBar.setOnRangeSeekBarChangeListener(object : OldRangeSeekBar.OnRangeSeekBarChangeListener<Double> {

            override fun onRangeSeekBarValuesChanged(
                bar: OldRangeSeekBar,
                minValue: Double,
                maxValue: Double
            ) {
                // toInt truncates, so for example 74.9 is emitted as 74.
                ratingChanges.accept(maxValue.toInt())
            }

            override fun onRangeSeekBarTracking(rangeSeekBar: OldRangeSeekBar, minValue: Double, maxValue: Double) {
                // While tracking, only the label changes; nothing is emitted until values change.
                labelView.text = getString(R.string.hl_from, formatRating(maxValue.toInt()))
            }

            override fun onStopTrackingTouch() {
            }
        })
    }

    fun formatRating(rating: Int): String {
        // Ratings are in tenths, so 75 becomes 7.5 and prints as "7.5", or "7,5" in locales that
        // use a comma.
        return String.format(Locale.getDefault(), "%.1f", (rating / 10.0).round(1))
    }

    override fun minRatingChanges(): Observable<Int> {
        return ratingChanges
    }

    override fun ratingLabelClicks(): Observable<Unit> {
        return labelView.observeClicks()
    }

}

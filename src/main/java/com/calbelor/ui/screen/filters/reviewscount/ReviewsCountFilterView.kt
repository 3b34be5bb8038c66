/*
 * Android list item that shows a reviews-count range filter and links it to its presenter through
 * a Dagger component, which create() attaches right after inflation. The presenter pushes sealed
 * ReviewsCountFilterViewModel states into bindTo. Each state sets the seek bar's enabled flag, the
 * dimming alpha, the label text and this view's own enabled flag. User input flows the other way:
 * seek bar listener callbacks feed two relays, which are exposed as observables alongside label
 * clicks. While the view is disabled, a touch-down on it shows a toast.
 */
package com.calbelor.ui.screen.filters.reviewscount

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.calbelor.core.R
import com.calbelor.ui.Toasts
import com.calbelor.ui.screen.filters.FiltersComponent
import com.calbelor.ui.screen.filters.FiltersItemModel
import com.calbelor.ui.screen.filters.widget.FilterLabelView
import com.calbelor.ui.utils.kotlin.singleClicks
import com.calbelor.utils.kotlin.getFloatDimension
import com.calbelor.utils.kotlin.format
import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.mvp.view.layout.MvpConstraintLayout
import com.ixdelia.ui.rangeseekbar.OldRangeSeekBar
import io.reactivex.Observable
import kotlin.ranges.ClosedFloatingPointRange

class ReviewsCountFilterView(
    context: Context,
    attrs: AttributeSet
) : MvpConstraintLayout<ReviewsCountFilterContract.View, ReviewsCountFilterPresenter>(context, attrs),
    ReviewsCountFilterContract.View {

    /**
     * Must be assigned before createPresenter runs, because that method reads it. create() sets it
     * straight after inflation, so a view inflated any other way has no component.
     */
    lateinit var component: ReviewsCountFilterComponent

    /**
     * Alpha for the seek bar container, title and label: the disabled value in the NotInitialized
     * state, and the enabled value once a FilterModel arrives.
     */
    private val notInitializedAlpha = context.getFloatDimension(R.dimen.hl_disabled_alpha)
    private val initializedAlpha = context.getFloatDimension(R.dimen.hl_enabled_alpha)

    /**
     * Carries committed ranges from onRangeSeekBarValuesChanged, while the tracking relay below
     * carries each intermediate range from onRangeSeekBarTracking. Both use the seek bar's
     * 0.0..1.0 scale.
     */
    private val sliderRangeChanges = PublishRelay.create<ClosedFloatingPointRange<Double>>()
    private val sliderRangeChangesTracking = PublishRelay.create<ClosedFloatingPointRange<Double>>()

    override fun bindTo(model: FiltersItemModel.ReviewsCountFilter) {
        super.bindTo(model)
    }

    override fun bindTo(model: FiltersItemModel.ReviewsCountFilter, payloads: List<Any>) {
        super.bindTo(model, payloads)
    }

    override fun createPresenter(): ReviewsCountFilterPresenter =
        component.presenter()

    override fun onFinishInflate() {
        super.onFinishInflate()
        initReviewsCountSeekBar()
    }

    /**
     * Only ACTION_DOWN shows the toast, so one gesture shows it once. super still decides
     * interception, so event routing is unchanged.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        if (!isEnabled && ev?.actionMasked == MotionEvent.ACTION_DOWN) {
            Toasts.showUncompletedSearchErrorFilters(context)
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun bindTo(viewModel: ReviewsCountFilterViewModel) {
        // The when is an expression over the sealed class, so adding a subclass without a branch
        // fails to compile.
        return when (viewModel) {
            is ReviewsCountFilterViewModel.NotInitialized -> bindToNotInitialized(viewModel)
            is ReviewsCountFilterViewModel.FilterModel -> bindToFilterModel(viewModel)
            is ReviewsCountFilterViewModel.TrackingModel -> bindToTrackingModel(viewModel)
        }
    }

    private fun bindToNotInitialized(initialized: ReviewsCountFilterViewModel.NotInitialized) {
        findViewById<OldRangeSeekBar>(R.id.seekBar).isEnabled = false

        findViewById<FrameLayout>(R.id.seekBarContainer).alpha = notInitializedAlpha
        findViewById<TextView>(R.id.titleView).alpha = notInitializedAlpha
        findViewById<FilterLabelView>(R.id.labelView).alpha = notInitializedAlpha

        bindToTrackingModel(initialized.trackingModel)

        // Disabling this view is what makes onInterceptTouchEvent show the uncompleted-search
        // toast on touch.
        isEnabled = false
    }

    private fun bindToFilterModel(model: ReviewsCountFilterViewModel.FilterModel) {
        findViewById<OldRangeSeekBar>(R.id.seekBar).isEnabled = true

        // sliderRange is applied as selected positions on the 0.0..1.0 scale, not as review
        // counts. The label text comes separately from trackingModel.
        findViewById<OldRangeSeekBar>(R.id.seekBar).setSelectedMinValue(model.sliderRange.start)
        findViewById<OldRangeSeekBar>(R.id.seekBar).setSelectedMaxValue(model.sliderRange.endInclusive)

        findViewById<FrameLayout>(R.id.seekBarContainer).alpha = initializedAlpha
        findViewById<TextView>(R.id.titleView).alpha = initializedAlpha
        findViewById<FilterLabelView>(R.id.labelView).alpha = initializedAlpha
        // The checked state follows the model's isEnabled flag, which is separate from this view's
        // enabled state. That state is set to true below either way.
        findViewById<FilterLabelView>(R.id.labelView).setChecked(model.isEnabled)

        bindToTrackingModel(model.trackingModel)

        isEnabled = true
    }

    private fun bindToTrackingModel(model: ReviewsCountFilterViewModel.TrackingModel) {
        // Formats both Int ends of the range with format() and puts a fixed separator between
        // them, so a range of 5..120 shows the two formatted numbers on either side of it.
        findViewById<FilterLabelView>(R.id.labelView).text = with(model.reviewsCountRange) {
            "${start.format()}\u00a0\u2013\u00a0${endInclusive.format()}"
        }
    }

    private fun initReviewsCountSeekBar() {
        // Fixes the slider scale to 0.0..1.0, so every range sent through the relays is a fraction
        // of the track rather than a count.
        findViewById<OldRangeSeekBar>(R.id.seekBar).setRangeValues(0.0, 1.0)
        findViewById<OldRangeSeekBar>(R.id.seekBar).setOnRangeSeekBarChangeListener(object : OldRangeSeekBar.OnRangeSeekBarChangeListener<Double> {
            override fun onRangeSeekBarTracking(rangeSeekBar: OldRangeSeekBar, minValue: Double, maxValue: Double) {
                sliderRangeChangesTracking.accept(minValue..maxValue)
            }

            override fun onRangeSeekBarValuesChanged(bar: OldRangeSeekBar, minValue: Double, maxValue: Double) {
                sliderRangeChanges.accept(minValue..maxValue)
            }

            override fun onStopTrackingTouch() {}
        })
    }

    override fun labelClicks(): Observable<Unit> = findViewById<FilterLabelView>(R.id.labelView).singleClicks()

    override fun sliderRangeChanges(): Observable<ClosedFloatingPointRange<Double>> = sliderRangeChanges

    override fun sliderRangeChangesTracking(): Observable<ClosedFloatingPointRange<Double>> = sliderRangeChangesTracking

    companion object {

        fun create(parent: ViewGroup, filtersComponent: FiltersComponent): ReviewsCountFilterView {
            val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            return (inflater.inflate(R.layout.hl_item_filter_reviews_count, parent, false) as ReviewsCountFilterView)
                .also {
                    it.component =
                        DaggerReviewsCountFilterComponent.builder()
                            .filtersComponent(filtersComponent)
                            .build()
                }
        }
    }
}

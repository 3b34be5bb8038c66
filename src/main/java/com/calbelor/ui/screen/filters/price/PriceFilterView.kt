/*
 * Shows a price filter made of a label, a price chart and a two-thumb range seek bar, with a
 * shimmer overlay while data loads. The presenter is built through Dagger from app-wide components
 * and pushes view models into bindTo, which toggles the controls between a disabled and an active
 * state. User input flows out the other way: drag events feed two relays that the presenter reads
 * as observables, one fired continuously while dragging and one when values settle. The first
 * chart data after creation is drawn without animation and later updates animate.
 */
package com.calbelor.ui.screen.filters.price

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.core.view.doOnLayout
import com.calbelor.app.di.ApplicationComponent
import com.calbelor.core.R
import com.calbelor.core.filters.di.CoreFiltersComponent
import com.calbelor.core.profile.di.CoreProfileComponent
import com.calbelor.core.search.di.CoreSearchComponent
import com.calbelor.sdk.di.CalbelorSdkComponent
import com.calbelor.ui.Toasts
import com.calbelor.utils.di.CoreUtilsComponent
import com.calbelor.utils.kotlin.getFloatDimension
import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.mvp.view.layout.MvpFrameLayout
import com.ixdelia.ui.rangeseekbar.OldRangeSeekBar
import io.reactivex.Observable
import kotlinx.android.synthetic.main.hl_item_filter_price.view.*
import kotlin.ranges.ClosedFloatingPointRange

open class PriceFilterView(
    context: Context,
    attrs: AttributeSet
) : MvpFrameLayout<PriceFilterContract.View, PriceFilterPresenter<PriceFilterContract.View>>(context, attrs),
    PriceFilterContract.View {

    companion object {
        /**
         * Inflates without attaching to the parent and casts the layout root to this class, then
         * gives the shimmer an animator passed in by the caller.
         */
        fun create(parent: ViewGroup, shimmerAnimator: ValueAnimator) = (
            (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.hl_item_filter_price, parent, false) as PriceFilterView
        ).apply {
            shimmerLayout.setValueAnimator(shimmerAnimator)
        }
    }

    /**
     * Receives the range reported by the seek bar's values-changed callback.
     */
    private val priceRangeChangesStream = PublishRelay.create<ClosedFloatingPointRange<Double>>()
    /**
     * Receives the ordered range on every tracking callback while a thumb moves.
     */
    private val priceRangeChangesTrackingStream = PublishRelay.create<ClosedFloatingPointRange<Double>>()

    /**
     * Stays false until the first chart bind in the Initialized state, so that first data set
     * appears instantly instead of animating.
     */
    private var animationsEnabled = false

    override fun onFinishInflate() {
        super.onFinishInflate()

        initPriceSeekBar()
    }

    /**
     * While the view is disabled, a touch down shows an error toast; the super result is still
     * returned, so interception itself is unchanged.
     */
    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        if (!isEnabled && event?.actionMasked == MotionEvent.ACTION_DOWN) {
            Toasts.showUncompletedSearchErrorFilters(context)
        }
        return super.onInterceptTouchEvent(event)
    }

    override fun createPresenter(): PriceFilterPresenter<PriceFilterContract.View> =
        DaggerPriceFilterComponent.builder()
            .priceFilterDependencies(
                DaggerPriceFilterDependenciesComponent.builder()
                    .applicationApi(ApplicationComponent.get())
                    .coreProfileApi(CoreProfileComponent.get())
                    .coreUtilsApi(CoreUtilsComponent.get())
                    .coreFiltersApi(CoreFiltersComponent.get())
                    .calbelorSdkApi(CalbelorSdkComponent.get())
                    .coreSearchApi(CoreSearchComponent.get())
                    .build()
            )
            .build()
            .presenter()

    override fun bindTo(viewModel: PriceFilterViewModel) = when (viewModel) {
        is PriceFilterViewModel.NotInitialized -> bindToNotInitialized(viewModel)
        is PriceFilterViewModel.Initialized -> bindToInitialized(viewModel)
        is PriceFilterViewModel.PriceRangeLabel -> bindToPriceRangeLabel(viewModel)
    }

    private fun bindToNotInitialized(initialized: PriceFilterViewModel.NotInitialized) {
        priceRangeView.text = initialized.priceRangeFormatted
        priceRangeView.isChecked = false

        priceSeekBar.isEnabled = false
        priceChartView.setData(initialized.chartPoints)
        // An empty 0..0 selection clears any highlighted part of the chart while inactive.
        priceChartView.setSelection(0.0..0.0)
        priceChartView.isEnabled = false
        shimmerLayout.isActive = initialized.isLoading
        shimmerLayout.alpha = context.getFloatDimension(R.dimen.hl_disabled_alpha)
        // Disabling the whole view is what makes onInterceptTouchEvent show the toast.
        isEnabled = false
    }

    private fun bindToInitialized(initialized: PriceFilterViewModel.Initialized) {
        priceRangeView.text = initialized.priceRangeFormatted
        priceRangeView.isChecked = initialized.isEnabled

        val seekBar = priceSeekBar
        val sliderRange = initialized.sliderRange
        // Defers setting the thumbs until the seek bar has been laid out, because it may not have
        // a size yet when the first model arrives.
        seekBar.doOnLayout {
            seekBar.setSelectedMinValue(sliderRange.start)
            seekBar.setSelectedMaxValue(sliderRange.endInclusive)
        }
        priceSeekBar.isEnabled = true
        bindChartPoints(initialized.chartPoints)
        priceChartView.setSelection(initialized.sliderRange)
        priceChartView.isEnabled = true
        shimmerLayout.isActive = false
        shimmerLayout.alpha = context.getFloatDimension(R.dimen.hl_enabled_alpha)
        isEnabled = true
    }

    private fun bindToPriceRangeLabel(viewModel: PriceFilterViewModel.PriceRangeLabel) {
        priceRangeView.text = viewModel.priceRangeFormatted
    }

    /**
     * The first call sets data directly and flips the flag, so every later call animates from the
     * previous points.
     */
    private fun bindChartPoints(points: List<PointF>) {
        if (animationsEnabled) {
            priceChartView.setDataAnimated(points)
        } else {
            priceChartView.setData(points)
            animationsEnabled = true
        }
    }

    private fun initPriceSeekBar() {
        // The seek bar works on a fixed 0..1 scale, so selected values and the ranges it reports
        // fall within 0..1.
        priceSeekBar.setRangeValues(0.0, 1.0)
        priceSeekBar.onRangeSeekBarChangeListener = object : OldRangeSeekBar.OnRangeSeekBarChangeListener<Double> {
            override fun onStopTrackingTouch() = Unit

            override fun onRangeSeekBarTracking(rangeSeekBar: OldRangeSeekBar, min: Double, max: Double) {
                // Thumbs can cross while dragging, so min and max are reordered to keep the range
                // valid, e.g. min 0.7 and max 0.3 give 0.3..0.7.
                val range = min.coerceAtMost(max)..min.coerceAtLeast(max)
                priceChartView.setSelection(range)
                priceRangeChangesTrackingStream.accept(range)
            }

            override fun onRangeSeekBarValuesChanged(bar: OldRangeSeekBar, min: Double, max: Double) {
                // Unlike the tracking path, this range is not reordered and the chart selection is
                // not updated here.
                val range = min..max
                priceRangeChangesStream.accept(range)
            }
        }
    }

    override fun priceRangeChanges(): Observable<ClosedFloatingPointRange<Double>> = priceRangeChangesStream

    override fun priceRangeTrackingChanges(): Observable<ClosedFloatingPointRange<Double>> =
        priceRangeChangesTrackingStream

    override fun priceLabelClicks(): Observable<Unit> = priceRangeView.observeClicks()
}

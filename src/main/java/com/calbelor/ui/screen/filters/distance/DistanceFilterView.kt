/*
 * Shows the distance filter row and links it to its presenter. create inflates the layout and then
 * attaches a Dagger-built component, and createPresenter takes the presenter from that component,
 * so the component must be set before a presenter is requested. bindTo receives
 * DistanceFilterViewModel states and enables or dims the slider, label, target and map button as a
 * group. User input goes back out as observables: seek bar callbacks pass through two
 * PublishRelays, and clicks come straight from the child views.
 */
package com.calbelor.ui.screen.filters.distance

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup

import com.calbelor.core.R
import com.calbelor.ui.Toasts
import com.calbelor.ui.screen.filters.FiltersComponent
import com.calbelor.ui.utils.kotlin.singleClicks
import com.calbelor.utils.kotlin.getFloatDimension
import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.mvp.view.layout.MvpLinearLayout
import com.ixdelia.ui.rangeseekbar.OldRangeSeekBar
import com.ixdelia.ui.utils.getColor
import com.ixdelia.ui.utils.getString

import io.reactivex.Observable
import kotlinx.android.synthetic.main.hl_item_filter_distance.view.*

class DistanceFilterView(
    context: Context,
    attrs: AttributeSet
) : MvpLinearLayout<DistanceFilterContract.View, DistanceFilterPresenter>(context, attrs),
    DistanceFilterContract.View {

    // Lateinit, so reading it before create assigns it throws
    // UninitializedPropertyAccessException.
    lateinit var component: DistanceFilterComponent

    // Alpha for the slider, label and map button containers while the filter is not initialized.
    // Both alpha values are read from dimension resources when the view is constructed.
    val notInitializedAlpha = context.getFloatDimension(R.dimen.hl_disabled_alpha)

    val initializedAlpha = context.getFloatDimension(R.dimen.hl_enabled_alpha)

    // Receives the maximum thumb value from each value-changed callback, and the minimum is
    // dropped.
    val distanceChangesStream: PublishRelay<Double> = PublishRelay.create()

    // Receives the maximum value from tracking callbacks, separately from the value-changed
    // stream.
    val distanceTrackingChangesStream: PublishRelay<Double> = PublishRelay.create()

    companion object {
        fun create(parent: ViewGroup, filtersComponent: FiltersComponent): DistanceFilterView {
            val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // attachToRoot is false, so the caller adds the view to parent. The cast requires the
            // layout root to be this class.
            val view =
                inflater.inflate(R.layout.hl_item_filter_distance, parent, false) as DistanceFilterView
            // Assigned only after inflate returns, so onFinishInflate has already run and must not
            // touch the component.
            view.component = DaggerDistanceFilterComponent.builder()
                .filtersComponent(filtersComponent)
                .build()
            return view
        }
    }

    override fun createPresenter(): DistanceFilterPresenter {
        return component.presenter()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        initDistanceSeekBar()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // While the view is disabled by bindToNotInitialized, intercepted touches show the error
        // toast. The base result is still returned, so event dispatch is unchanged.
        if (!isEnabled) {
            Toasts.showUncompletedSearchErrorFilters(context)
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun bindTo(viewModel: DistanceFilterViewModel) {
        when (viewModel) {
            is DistanceFilterViewModel.NotInitialized -> bindToNotInitialized(viewModel)
            is DistanceFilterViewModel.Initialized -> bindToInitialized(viewModel)
            is DistanceFilterViewModel.DistanceLabel -> bindDistanceLabel(viewModel)
        }
    }

    fun bindToNotInitialized(viewModel: DistanceFilterViewModel.NotInitialized) {
        // The slider's range and selected value are left untouched here. Only the enabled states,
        // texts, tint and alpha change.
        distanceSeekBar.isEnabled = false
        seekBarContainer.alpha = notInitializedAlpha
        distanceLabelView.text = getString(R.string.hl_up_to_num, viewModel.distanceLabel)
        distanceLabelView.isChecked = false
        targetView.isEnabled = false
        targetView.text = viewModel.targetTitle
        targetView.setCompoundDrawablesTint(getColor(R.color.hl_text_secondary))
        labelContainer.alpha = notInitializedAlpha
        selectOnMapButtonContainer.isEnabled = false
        selectOnMapButtonContainer.alpha = notInitializedAlpha
        isEnabled = false
    }

    fun bindToInitialized(viewModel: DistanceFilterViewModel.Initialized) {
        distanceSeekBar.isEnabled = true
        // The range goes first because the seek bar's selected-value setter converts through the
        // interpolator that setRangeValues builds, and it would throw before that interpolator
        // exists.
        distanceSeekBar.setRangeValues(viewModel.sliderRange.start, viewModel.sliderRange.endInclusive)
        distanceSeekBar.selectedMaxValue = viewModel.sliderValue
        seekBarContainer.alpha = initializedAlpha
        distanceLabelView.text = getString(R.string.hl_up_to_num, viewModel.distanceLabel)
        // The checked state follows the model's isEnabled, independently of whether the view
        // itself is enabled.
        distanceLabelView.isChecked = viewModel.isEnabled
        targetView.isEnabled = true
        targetView.text = viewModel.targetTitle
        targetView.setCompoundDrawablesTint(getColor(R.color.hl_accent))
        labelContainer.alpha = initializedAlpha
        selectOnMapButtonContainer.isEnabled = true
        selectOnMapButtonContainer.alpha = initializedAlpha
        isEnabled = true
    }

    fun bindDistanceLabel(viewModel: DistanceFilterViewModel.DistanceLabel) {
        // Text-only update that leaves the slider's range and position as they are.
        distanceLabelView.text = getString(R.string.hl_up_to_num, viewModel.distanceLabel)
    }

    fun initDistanceSeekBar() {
        distanceSeekBar.setOnRangeSeekBarChangeListener(object : OldRangeSeekBar.OnRangeSeekBarChangeListener<Double> {
            override fun onRangeSeekBarValuesChanged(bar: OldRangeSeekBar, minValue: Double, maxValue: Double) {
                distanceChangesStream.accept(maxValue)
            }

            override fun onRangeSeekBarTracking(bar: OldRangeSeekBar, minValue: Double, maxValue: Double) {
                distanceTrackingChangesStream.accept(maxValue)
            }

            // Ending a touch emits nothing on either stream.
            override fun onStopTrackingTouch() = Unit
        })
    }

    override fun targetClicks(): Observable<Unit> = targetView.singleClicks()

    override fun distanceChanges(): Observable<Double> = distanceChangesStream

    override fun distanceTrackingChanges(): Observable<Double> = distanceTrackingChangesStream

    override fun distanceLabelClicks(): Observable<Unit> = distanceLabelView.observeClicks()

    override fun selectOnMapButtonClicks(): Observable<Unit> = selectOnMapButtonContainer.singleClicks()
}

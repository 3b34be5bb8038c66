/*
 * Shows a distance seek bar with a title and a checkable "up to" label, turning bar movement into
 * distance streams for the presenter and rendering the models the presenter binds. Slider
 * callbacks push the selected maximum into two relays, one for final changes and one for each drag
 * step, while label clicks come straight from the label view. Each incoming model either rebuilds
 * the whole card, refreshes only the label, or shows a toast.
 */
package com.calbelor.ui.screen.search.list.card.distancefilter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import com.calbelor.analytics.filters.di.FiltersAnalyticsComponent
import com.calbelor.analytics.search.di.SearchAnalyticsComponent
import com.calbelor.app.di.ApplicationComponent
import com.calbelor.core.R
import com.calbelor.core.filters.di.CoreFiltersComponent
import com.calbelor.core.profile.di.CoreProfileComponent
import com.calbelor.ui.Toasts
import com.calbelor.ui.screen.filters.distance.DistanceFilterSeekBar
import com.calbelor.ui.screen.filters.widget.FilterLabelView
import com.calbelor.utils.di.CoreUtilsComponent
import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.mvp.view.layout.MvpCardView
import com.ixdelia.ui.rangeseekbar.OldRangeSeekBar
import com.ixdelia.ui.utils.getString

import io.reactivex.Observable

import kotlin.Unit

class DistanceFilterCardView(
    context: Context,
    attrs: AttributeSet
) : MvpCardView<DistanceFilterCardContract.View, DistanceFilterCardPresenter>(context, attrs),
    DistanceFilterCardContract.View {

    /**
     * Relays never terminate and do not replay, so values pushed before the presenter subscribes
     * are dropped.
     */
    private val distanceTrackingChanges = PublishRelay.create<Double>()
    private val distanceChanges = PublishRelay.create<Double>()

    companion object {
        // Inflates without attaching so the parent's layout params apply, and the cast requires
        // the layout's root to be this view class.
        fun create(parent: ViewGroup): DistanceFilterCardView {
            val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            return inflater.inflate(R.layout.hl_card_filter_distance_top, parent, false) as DistanceFilterCardView
        }
    }

    /**
     * Builds a fresh dependency component from the app-wide components on each call and takes the
     * presenter from it.
     */
    override fun createPresenter(): DistanceFilterCardPresenter {
        return DaggerDistanceFilterCardComponent.builder()
            .distanceFilterCardDependencies(
                DaggerDistanceFilterCardDependenciesComponent.builder()
                    .applicationApi(ApplicationComponent.get())
                    .coreProfileApi(CoreProfileComponent.get())
                    .coreUtilsApi(CoreUtilsComponent.get())
                    .filtersAnalyticsApi(FiltersAnalyticsComponent.get())
                    .coreFiltersApi(CoreFiltersComponent.get())
                    .searchAnalyticsApi(SearchAnalyticsComponent.get())
                    .build()
            )
            .build()
            .presenter()
    }

    override fun distanceChanges(): Observable<Double> = distanceChanges

    override fun distanceTrackingChanges(): Observable<Double> = distanceTrackingChanges

    override fun distanceLabelClicks(): Observable<Unit> = findViewById<FilterLabelView>(R.id.labelView).observeClicks()

    override fun onFinishInflate() {
        super.onFinishInflate()
        distanceSeekBar.setOnRangeSeekBarChangeListener(object : OldRangeSeekBar.OnRangeSeekBarChangeListener<Double> {
            override fun onRangeSeekBarValuesChanged(bar: OldRangeSeekBar, minValue: Double, maxValue: Double) {
                // The lower value is ignored, so for a report of (0.0, 5.0) the relay emits 5.0.
                distanceChanges.accept(maxValue)
            }

            override fun onRangeSeekBarTracking(bar: OldRangeSeekBar, minValue: Double, maxValue: Double) {
                // Fires during dragging, and the presenter sends these values to
                // changeDistanceTracking instead of changeDistance.
                distanceTrackingChanges.accept(maxValue)
            }

            override fun onStopTrackingTouch() = Unit
        })
    }

    override fun bindTo(viewModel: DistanceFilterCardModel) {
        when (viewModel) {
            is DistanceFilterCardModel.FullModel -> viewModel.bindFullModel()
            is DistanceFilterCardModel.TrackingModel -> viewModel.bindTrackingModel()
            is DistanceFilterCardModel.Adjustment -> viewModel.showAdjustment()
        }
    }

    private fun DistanceFilterCardModel.FullModel.bindFullModel() {
        // Bounds are set before the selected value so the value is applied against the current
        // range.
        distanceSeekBar.setRangeValues(
            availableDistanceRange.start,
            availableDistanceRange.endInclusive
        )
        distanceSeekBar.setSelectedMaxValue(distance)
        titleView.text = targetTitle
        labelView.text = getString(R.string.hl_up_to_num, distanceLabel)
        labelView.isChecked = isEnabled
    }

    /**
     * Touches only the label text, leaving the seek bar position and checked state as the last
     * full model set them.
     */
    private fun DistanceFilterCardModel.TrackingModel.bindTrackingModel() {
        labelView.text = getString(R.string.hl_up_to_num, distanceLabel)
    }

    private fun DistanceFilterCardModel.Adjustment.showAdjustment() {
        Toasts.showFilterAdjustmentNoHotelsCloser(context, distance)
    }

    /**
     * Looked up on every access rather than cached.
     */
    private val labelView: FilterLabelView
        get() = findViewById(R.id.labelView)

    private val titleView: TextView
        get() = findViewById(R.id.titleView)

    private val distanceSeekBar: DistanceFilterSeekBar
        get() = findViewById(R.id.seekBar)
}

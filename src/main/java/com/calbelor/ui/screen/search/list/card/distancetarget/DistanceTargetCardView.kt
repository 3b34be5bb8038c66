/*
 * A card in the search results list that lets the user choose a maximum distance on a slider and
 * apply it. The presenter returned by createPresenter pushes models into bindTo, which either
 * refreshes every field or only the label and apply button. In turn, the view emits live slider
 * values, applied values and label clicks through streams that the presenter subscribes to. Apply
 * and close both post a RemoveCard action on the relay handed in by create, so cards must be built
 * through create.
 */
package com.calbelor.ui.screen.search.list.card.distancetarget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.calbelor.app.di.ApplicationComponent
import com.calbelor.core.R
import com.calbelor.core.filters.di.CoreFiltersComponent
import com.calbelor.core.profile.di.CoreProfileComponent
import com.calbelor.sdk.di.CalbelorSdkComponent
import com.calbelor.ui.screen.filters.distance.DistanceFilterSeekBar
import com.calbelor.ui.screen.filters.widget.FilterLabelView
import com.calbelor.ui.screen.search.list.ResultsItemModel
import com.calbelor.ui.screen.search.list.card.ResultsItemViewAction
import com.calbelor.ui.utils.kotlin.singleClicks
import com.calbelor.utils.di.CoreUtilsComponent
import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.mvp.view.layout.MvpCardView
import com.ixdelia.ui.rangeseekbar.OldRangeSeekBar
import com.ixdelia.utils.MonkeySafeClickListener

import io.reactivex.Observable

class DistanceTargetCardView(context: Context, attrs: AttributeSet) :
    MvpCardView<DistanceTargetCardContract.View, DistanceTargetCardPresenter>(context, attrs),
    DistanceTargetCardContract.View {

    /**
     * This is set only by create, and because it is lateinit, an apply or close click on a card
     * built any other way would throw.
     */
    private lateinit var viewActions: PublishRelay<Any>

    /**
     * Receives the selected maximum on every drag step, before anything is applied.
     */
    private val distanceTrackingChanges = PublishRelay.create<Double>()

    /**
     * Receives the slider's selected maximum once per apply click.
     */
    private val distanceChanges = PublishRelay.create<Double>()

    override fun distanceChanges(): Observable<Double> = distanceChanges

    override fun distanceTrackingChanges(): Observable<Double> = distanceTrackingChanges

    /**
     * This is looked up on each call, so it only works after the layout has been inflated.
     */
    override fun distanceLabelClicks(): Observable<Unit> = findViewById<FilterLabelView>(R.id.labelView).singleClicks()

    override fun createPresenter(): DistanceTargetCardPresenter {
        // Assembles the dependencies component from the application-wide components and returns
        // the presenter that the resulting component provides.
        return DaggerDistanceTargetCardComponent.builder()
            .distanceTargetCardDependencies(
                DaggerDistanceTargetCardDependenciesComponent.builder()
                    .applicationApi(ApplicationComponent.get())
                    .coreProfileApi(CoreProfileComponent.get())
                    .coreUtilsApi(CoreUtilsComponent.get())
                    .coreFiltersApi(CoreFiltersComponent.get())
                    .calbelorSdkApi(CalbelorSdkComponent.get())
                    .build()
            )
            .build()
            .presenter()
    }

    override fun bindTo(viewModel: DistanceTargetCardModel) {
        // A TrackingModel leaves the slider's range and position untouched and updates only the
        // label and apply button, while a FullModel rewrites all of them.
        when (viewModel) {
            is DistanceTargetCardModel.TrackingModel -> {
                bindTrackingModel(viewModel)
            }
            is DistanceTargetCardModel.FullModel -> {
                bindFullModel(viewModel)
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Only the tracking callback emits anything, and of the selected range only the maximum is
        // passed on; the other two callbacks are ignored.
        findViewById<DistanceFilterSeekBar>(R.id.seekBar).setOnRangeSeekBarChangeListener(object : OldRangeSeekBar.OnRangeSeekBarChangeListener<Double> {

            override fun onRangeSeekBarValuesChanged(
                bar: OldRangeSeekBar,
                minValue: Double,
                maxValue: Double
            ) {
                // Do nothing
            }

            override fun onRangeSeekBarTracking(
                rangeSeekBar: OldRangeSeekBar,
                minValue: Double,
                maxValue: Double
            ) {
                distanceTrackingChanges.accept(maxValue)
            }

            override fun onStopTrackingTouch() {
                // Do nothing
            }
        })
        findViewById<Button>(R.id.applyButton).setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                // The distance is read from the slider at click time and emitted before the card
                // asks to be removed.
                distanceChanges.accept(findViewById<DistanceFilterSeekBar>(R.id.seekBar).getSelectedMaxValue())
                viewActions.accept(
                    ResultsItemViewAction.RemoveCard(
                        ResultsItemModel.ClosableDistanceFilter
                    )
                )
            }
        })
        // Close removes the card without emitting any distance.
        findViewById<AppCompatImageView>(R.id.closeButton).setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                viewActions.accept(
                    ResultsItemViewAction.RemoveCard(
                        ResultsItemModel.ClosableDistanceFilter
                    )
                )
            }
        })
    }

    fun bindFullModel(model: DistanceTargetCardModel.FullModel) {
        findViewById<Button>(R.id.applyButton).isEnabled = model.isEnabled
        // The range is set before the selected maximum, so that value is placed against the new
        // bounds; for a range of 1..50 and a distance of 10.0, the slider spans 1.0 to 50.0 with
        // its maximum at 10.0.
        findViewById<DistanceFilterSeekBar>(R.id.seekBar).setRangeValues(model.availableRange.start.toDouble(), model.availableRange.endInclusive.toDouble())
        findViewById<DistanceFilterSeekBar>(R.id.seekBar).setSelectedMaxValue(model.distance)
        findViewById<TextView>(R.id.titleView).text = model.targetTitle
        findViewById<FilterLabelView>(R.id.labelView).text = model.distanceLabel
        // The label shows as checked whenever the model is not in its default state.
        findViewById<FilterLabelView>(R.id.labelView).setChecked(!model.isDefaultState)
    }

    fun bindTrackingModel(model: DistanceTargetCardModel.TrackingModel) {
        findViewById<Button>(R.id.applyButton).isEnabled = model.isEnabled
        findViewById<FilterLabelView>(R.id.labelView).text = model.distanceLabel
        findViewById<FilterLabelView>(R.id.labelView).setChecked(!model.isDefaultState)
    }

    companion object {
        fun create(
            parent: ViewGroup,
            viewActions: PublishRelay<Any>
        ): DistanceTargetCardView {
            // Inflating with attachToRoot false leaves attaching to the caller, and the cast
            // requires the layout's root to be this class.
            val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val view = inflater.inflate(R.layout.hl_card_filter_distance, parent, false) as DistanceTargetCardView
            // This is set right after inflation, before the card can receive any click.
            view.viewActions = viewActions

            return view
        }
    }
}

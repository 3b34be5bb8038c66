/*
 * Shows a filter row with two labels and a seek bar, exposes user input as Rx streams, and renders
 * a UserLanguageFilterViewModel back. create inflates the layout and attaches a Dagger component
 * built from the shared FiltersComponent, and createPresenter reads that component.
 * onFinishInflate sets up the seek bar, whose upper-thumb moves feed sliderValueChanges, while
 * label clicks become LESS or MORE states. bindTo(viewModel) writes the checked flags, the slider
 * position and the title.
 */
package com.calbelor.ui.screen.filters.userlanguage

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.calbelor.core.R
import com.calbelor.core.filters.filter.UserLanguageFilter
import com.calbelor.ui.screen.filters.FiltersComponent
import com.calbelor.ui.screen.filters.FiltersItemModel
import com.calbelor.ui.screen.filters.widget.FilterLabelView
import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.mvp.view.layout.MvpLinearLayout
import com.ixdelia.ui.rangeseekbar.OldRangeSeekBar
import io.reactivex.Observable

class UserLanguageFilterView(
    context: Context,
    attrs: AttributeSet
) : MvpLinearLayout<UserLanguageFilterContract.View, UserLanguageFilterPresenter>(context, attrs),
    UserLanguageFilterContract.View {

    /**
     * Only create sets this, so a view inflated some other way throws
     * UninitializedPropertyAccessException when createPresenter reads it.
     */
    lateinit var component: UserLanguageFilterComponent
    private val sliderValueChanges = PublishRelay.create<Double>()

    companion object {

        // The cast only succeeds if the layout's root is this class; attachToRoot is false, so the
        // caller must add the view to parent itself.
        fun create(parent: ViewGroup, filtersComponent: FiltersComponent): UserLanguageFilterView {
            val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val view = inflater.inflate(R.layout.hl_item_filter_user_language, parent, false) as UserLanguageFilterView
            view.component = DaggerUserLanguageFilterComponent.builder()
                .filtersComponent(filtersComponent)
                .build()
            return view
        }
    }

    override fun createPresenter() = component.presenter()

    override fun bindTo(model: FiltersItemModel.UserLanguageFilter) {
        super.bindTo(model)
    }

    override fun bindTo(model: FiltersItemModel.UserLanguageFilter, payloads: List<Any>) {
        super.bindTo(model, payloads)
    }

    override fun sliderValueChanges(): Observable<Double> = sliderValueChanges

    /**
     * Each call looks up both labels and builds a new merged stream, so LESS and MORE clicks
     * arrive interleaved in the order they happen.
     */
    override fun labelsClicks(): Observable<UserLanguageFilter.Params.State> {
        return Observable.merge(
            findViewById<FilterLabelView>(R.id.lessLabelView).observeClicks().map { UserLanguageFilter.Params.State.LESS },
            findViewById<FilterLabelView>(R.id.moreLabelView).observeClicks().map { UserLanguageFilter.Params.State.MORE }
        )
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The child views exist at this point, so the seek bar lookups in initSeekBar can find
        // them.
        initSeekBar()
    }

    fun initSeekBar() {
        findViewById<OldRangeSeekBar>(R.id.seekBar).setShowStepsAsDots(true)
        findViewById<OldRangeSeekBar>(R.id.seekBar).setUseStepsWhileDragging(true)
        findViewById<OldRangeSeekBar>(R.id.seekBar).setRangeValues(1.0, 3.0)
        findViewById<OldRangeSeekBar>(R.id.seekBar).setOnRangeSeekBarChangeListener(object : OldRangeSeekBar.OnRangeSeekBarChangeListener<Double> {
            override fun onRangeSeekBarValuesChanged(bar: OldRangeSeekBar, minValue: Double, maxValue: Double) {
                // Only the upper thumb is forwarded and the lower value is dropped, so a drag that
                // ends at 2.0 in the 1.0 to 3.0 range emits 2.0.
                sliderValueChanges.accept(maxValue)
            }

            override fun onRangeSeekBarTracking(rangeSeekBar: OldRangeSeekBar, minValue: Double, maxValue: Double) {

            }

            override fun onStopTrackingTouch() {

            }

        })
    }

    override fun bindTo(viewModel: UserLanguageFilterViewModel) {
        findViewById<FilterLabelView>(R.id.moreLabelView).setChecked(viewModel.moreLabelChecked)
        findViewById<FilterLabelView>(R.id.lessLabelView).setChecked(viewModel.lessLabelChecked)
        findViewById<OldRangeSeekBar>(R.id.seekBar).setSelectedMaxValue(viewModel.sliderValue)
        findViewById<TextView>(R.id.titleView).text = viewModel.title
    }
}

/*
 * A single filter row that shows the agencies filter and, when tapped, asks its presenter to open
 * the agency choice. create inflates the row, builds its Dagger component from the shared
 * FiltersComponent and hands the row's shimmer the given animator. createPresenter reads the
 * lateinit component, so component has to be assigned before the presenter is created. create does
 * this right after inflation.
 */
package com.calbelor.ui.screen.filters.agencies

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import com.calbelor.core.R
import com.calbelor.ui.screen.filters.FiltersComponent
import com.calbelor.ui.screen.filters.FiltersItemModel
import com.calbelor.ui.screen.filters.widget.multichoice.MultiChoiceFilterMvpView
import com.ixdelia.ui.shimmer.ShimmerLayout
import com.ixdelia.ui.utils.getString

class AgenciesFilterView(context: Context, attrs: AttributeSet) :
    MultiChoiceFilterMvpView<AgenciesFilterContract.View, AgenciesFilterPresenter>(context, attrs),
    AgenciesFilterContract.View {

    override val title: String = getString(R.string.hl_filter_agencies)
    lateinit var component: AgenciesFilterComponent


    override fun createPresenter(): AgenciesFilterPresenter =
        component.presenter()

    /**
     * Both supertypes declare bindTo, so Kotlin needs an explicit choice. This override and the
     * next one use the AgenciesFilterContract.View implementation.
     */
    override fun bindTo(model: FiltersItemModel.AgenciesFilter) =
        super<AgenciesFilterContract.View>.bindTo(model)

    override fun bindTo(model: FiltersItemModel.AgenciesFilter, payloads: List<Any>) =
        super<AgenciesFilterContract.View>.bindTo(model, payloads)

    override fun onClick() {
        presenter.chooseAgencies()
    }

    companion object {
        fun create(
            parent: ViewGroup,
            filtersComponent: FiltersComponent,
            shimmerAnimator: ValueAnimator
        ): AgenciesFilterView {
            // The cast requires the layout's root to be an AgenciesFilterView. Passing false for
            // attachToRoot leaves attaching the row to the parent's owner.
            return ((parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.hl_item_filter_agencies, parent, false) as AgenciesFilterView)
                .apply {
                    component = DaggerAgenciesFilterComponent.builder()
                        .filtersComponent(filtersComponent)
                        .build()
                    // Rows built with the same animator share one shimmer animation.
                    findViewById<ShimmerLayout>(R.id.shimmerLayout).setValueAnimator(shimmerAnimator)
                }

        }
    }
}

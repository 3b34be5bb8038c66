/*
 * Row view for the districts filter. create inflates it and builds its component on top of the
 * shared filters component. The component supplies the presenter, and a click asks that presenter
 * to open the districts picker.
 */
package com.calbelor.ui.screen.filters.districts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import com.calbelor.core.R
import com.calbelor.ui.screen.filters.FiltersComponent
import com.calbelor.ui.screen.filters.widget.multichoice.MultiChoiceFilterMvpView
import com.ixdelia.ui.utils.getString

class DistrictsFilterView(context: Context, attrs: AttributeSet) :
    MultiChoiceFilterMvpView<DistrictsFilterContract.View, DistrictsFilterPresenter>(context, attrs), DistrictsFilterContract.View {

    companion object {
        /**
         * Use this instead of plain inflation: the lateinit component is set only here, and
         * without it createPresenter throws UninitializedPropertyAccessException.
         */
        fun create(parent: ViewGroup, filtersComponent: FiltersComponent): DistrictsFilterView =
            (LayoutInflater.from(parent.context).inflate(R.layout.hl_item_filter_districts, parent, false) as DistrictsFilterView)
                .apply { component = DaggerDistrictsFilterComponent.builder().filtersComponent(filtersComponent).build() }
    }

    override val title = getString(R.string.hl_filter_districts)

    private lateinit var component: DistrictsFilterComponent

    override fun createPresenter(): DistrictsFilterPresenter = component.presenter()

    override fun onClick() {
        presenter.chooseDistricts()
    }
}

/*
 * Chains filter row view. It is inflated from the chains layout, owns its Dagger component, takes
 * its presenter from that component and opens the chains picker when clicked.
 */
package com.calbelor.ui.screen.filters.chain

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import com.calbelor.core.R
import com.calbelor.ui.screen.filters.FiltersComponent
import com.calbelor.ui.screen.filters.widget.multichoice.MultiChoiceFilterMvpView
import com.ixdelia.ui.utils.getString

class ChainsFilterView(context: Context, attrs: AttributeSet) : MultiChoiceFilterMvpView<ChainsFilterContract.View, ChainsFilterPresenter>(context, attrs), ChainsFilterContract.View {

    companion object {
        /**
         * The component is set right after inflation so that createPresenter can read it. A
         * ChainsFilterView inflated without create leaves the lateinit component unset, and
         * createPresenter would then throw.
         */
        fun create(
            parent: ViewGroup,
            filtersComponent: FiltersComponent
        ): ChainsFilterView =
            ((parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.hl_item_filter_chains,
                parent, false) as ChainsFilterView)
                .apply { component = DaggerChainsFilterComponent.builder().filtersComponent(filtersComponent).build() }
    }

    override val title = getString(R.string.hl_filter_chains)

    private lateinit var component: ChainsFilterComponent

    override fun createPresenter(): ChainsFilterPresenter = component.presenter()

    override fun onClick() {
        presenter.chooseChains()
    }
}

/*
 * Linear layout that shows the vibe filters as a toggle group and serves as both the MVP view and
 * a list item view. create inflates the layout and assigns the Dagger component. The component
 * must be set before createPresenter runs, because createPresenter reads it. bindTo maps each
 * model item to a text toggle, and toggleItem exposes the group's toggle stream.
 */
package com.calbelor.ui.screen.filters.vibe

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import com.calbelor.core.R
import com.calbelor.ui.screen.filters.FiltersComponent
import com.calbelor.ui.screen.filters.widget.toggle.ToggleGroup
import com.calbelor.ui.screen.filters.widget.toggle.ToggleItemModel
import com.ixdelia.mvp.view.layout.MvpLinearLayout
import io.reactivex.Observable

class VibeFilterView(
    context: Context,
    attrs: AttributeSet
) : MvpLinearLayout<VibeFilterContract.View, VibeFilterPresenter>(context, attrs),
    VibeFilterContract.View {

    /**
     * Set only by create. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var component: VibeFilterComponent

    override fun createPresenter(): VibeFilterPresenter = component.presenter()

    override fun bindTo(viewModel: VibeFilterViewModel) {
        // Looked up by id on every call, so the inflated layout must contain togglesGroup.
        findViewById<ToggleGroup>(R.id.togglesGroup).setItems(viewModel.items.map {
            ToggleItemModel.TextItem(
                it.key,
                it.checked,
                true,
                it.title
            )
        })
    }

    override fun toggleItem(): Observable<String> = findViewById<ToggleGroup>(R.id.togglesGroup).toggles()

    companion object {

        fun create(parent: ViewGroup, filtersComponent: FiltersComponent): VibeFilterView {
            val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // The cast fails unless the layout root is a VibeFilterView. Passing false keeps the
            // view out of parent and uses parent only for layout params.
            val view = inflater.inflate(
                R.layout.hl_item_filter_vibe,
                parent,
                false
            ) as VibeFilterView
            view.component = DaggerVibeFilterComponent.builder()
                .filtersComponent(filtersComponent)
                .build()
            return view
        }
    }
}

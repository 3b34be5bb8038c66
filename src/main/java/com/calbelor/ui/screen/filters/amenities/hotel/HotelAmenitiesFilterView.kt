/*
 * Shows the hotel amenity toggles in a layout whose presenter comes from a Dagger component that
 * create builds. bindTo renders each view model into the toggle group and sets whether the layout
 * is enabled. toggleItem passes the group's toggled keys back to the presenter.
 */
package com.calbelor.ui.screen.filters.amenities.hotel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import com.calbelor.core.R
import com.calbelor.ui.Toasts
import com.calbelor.ui.screen.filters.FiltersComponent
import com.calbelor.ui.screen.filters.widget.toggle.ToggleGroup
import com.calbelor.ui.screen.filters.widget.toggle.ToggleItemModel
import com.ixdelia.mvp.view.layout.MvpLinearLayout
import io.reactivex.Observable

class HotelAmenitiesFilterView(
    context: Context,
    attrs: AttributeSet
) : MvpLinearLayout<HotelAmenitiesFilterContract.View, HotelAmenitiesFilterPresenter>(context, attrs),
    HotelAmenitiesFilterContract.View {

    companion object {
        /**
         * Inflates without attaching to the parent, so the layout's root must be this class or the
         * cast throws ClassCastException; the component is set here because createPresenter needs
         * it.
         */
        fun create(parent: ViewGroup, filtersComponent: FiltersComponent): HotelAmenitiesFilterView {
            val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val view = inflater.inflate(
                R.layout.hl_item_filter_hotel_amenities, parent, false
            ) as HotelAmenitiesFilterView
            view.component = DaggerHotelAmenitiesFilterComponent.builder()
                .filtersComponent(filtersComponent)
                .build()
            return view
        }
    }

    lateinit var component: HotelAmenitiesFilterComponent

    /**
     * Reads the lateinit component, so running this before create has set it throws
     * UninitializedPropertyAccessException.
     */
    override fun createPresenter() = component.presenter()

    /**
     * While disabled, every touch event that reaches this layout shows the uncompleted-search
     * toast. The event still goes to the default handling, so nothing is consumed here.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!isEnabled) {
            Toasts.showUncompletedSearchErrorFilters(context)
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun bindTo(viewModel: HotelAmenitiesFilterViewModel) {
        findViewById<ToggleGroup>(R.id.togglesGroup).setItems(viewModel.items.map {
            ToggleItemModel.TextItem(
                key = it.key,
                title = it.title,
                checked = it.checked,
                enabled = viewModel.state == HotelAmenitiesFilterViewModel.State.ENABLED
            )
        })
        // Also sets the layout's own enabled flag, which onInterceptTouchEvent checks to decide
        // whether to show the toast.
        isEnabled = viewModel.state == HotelAmenitiesFilterViewModel.State.ENABLED
    }

    /**
     * Emits the key of each toggled item, which is the key string that bindTo copied from the view
     * model.
     */
    override fun toggleItem(): Observable<String> = findViewById<ToggleGroup>(R.id.togglesGroup).toggles()
}

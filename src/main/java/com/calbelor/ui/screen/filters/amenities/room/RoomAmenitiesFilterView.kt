/*
 * Renders the room-amenities filter as text toggles over a shimmer placeholder, and exposes toggle
 * clicks to the presenter as a stream of item keys. The factory inflates the layout, builds the
 * Dagger component from the parent filters component and hands the given animator to the shimmer.
 * The component must be set before createPresenter runs, because that method reads the lateinit
 * field.
 */
package com.calbelor.ui.screen.filters.amenities.room

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import com.calbelor.core.R
import com.calbelor.ui.Toasts
import com.calbelor.ui.screen.filters.FiltersComponent
import com.calbelor.ui.screen.filters.amenities.room.RoomAmenitiesFilterContract.View
import com.calbelor.ui.screen.filters.amenities.room.RoomAmenitiesFilterViewModel.State.ENABLED
import com.calbelor.ui.screen.filters.amenities.room.RoomAmenitiesFilterViewModel.State.LOADING
import com.calbelor.ui.screen.filters.widget.toggle.ToggleGroup
import com.calbelor.ui.screen.filters.widget.toggle.ToggleItemModel
import com.ixdelia.mvp.view.layout.MvpConstraintLayout
import com.ixdelia.ui.shimmer.ShimmerLayout
import io.reactivex.Observable

class RoomAmenitiesFilterView(
    context: Context,
    attrs: AttributeSet
) : MvpConstraintLayout<View, RoomAmenitiesFilterPresenter>(context, attrs), View {

    lateinit var component: RoomAmenitiesFilterComponent

    override fun createPresenter(): RoomAmenitiesFilterPresenter {
        return component.presenter()
    }

    /**
     * A touch on a disabled view shows an error toast, but the event still goes through the
     * default intercept logic, so it is not consumed here.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) {
            Toasts.showUncompletedSearchErrorFilters(context)
        }
        return super.onInterceptTouchEvent(event)
    }

    override fun bindTo(viewModel: RoomAmenitiesFilterViewModel) {
        findViewById<ToggleGroup>(R.id.togglesGroup)
            .setItems(
                viewModel.items.map {
                    // The third argument is true only for ENABLED, so during LOADING and DISABLED
                    // every item gets false.
                    ToggleItemModel.TextItem(
                        it.key,
                        it.checked,
                        viewModel.state == ENABLED,
                        it.title
                    )
                })
        // The shimmer runs only while loading. For example, DISABLED gives no shimmer and sets
        // isEnabled to false, so later touches show the toast.
        findViewById<ShimmerLayout>(R.id.shimmerLayout).isActive = viewModel.state == LOADING
        isEnabled = viewModel.state == ENABLED
    }

    override fun toggleItem(): Observable<String> {
        return findViewById<ToggleGroup>(R.id.togglesGroup).toggles()
    }

    companion object {
        fun create(
            parent: ViewGroup,
            filtersComponent: FiltersComponent,
            shimmerAnimator: ValueAnimator
        ): RoomAmenitiesFilterView {
            val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // Inflating with attachToRoot false applies the parent's layout params and leaves
            // adding the view to the caller.
            return (inflater.inflate(R.layout.hl_item_filter_room_amenities, parent, false) as RoomAmenitiesFilterView)
                .apply {
                    component = DaggerRoomAmenitiesFilterComponent.builder()
                        .filtersComponent(filtersComponent)
                        .build()
                    findViewById<ShimmerLayout>(R.id.shimmerLayout)
                        .setValueAnimator(shimmerAnimator)
                }
        }
    }
}

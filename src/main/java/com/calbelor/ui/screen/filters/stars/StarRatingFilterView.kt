/*
 * Filter row that shows star rating toggles and connects them to its presenter. create() inflates
 * the row and builds its component. The presenter then pushes view models into bindTo and reads
 * user taps from toggleItem. The view's enabled flag mirrors the view model state and decides
 * whether touches show an error toast.
 */
package com.calbelor.ui.screen.filters.stars

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import com.calbelor.core.R
import com.calbelor.ui.Toasts
import com.calbelor.ui.screen.filters.FiltersComponent
import com.calbelor.ui.screen.filters.widget.toggle.ToggleItemModel
import com.ixdelia.mvp.view.layout.MvpConstraintLayout
import io.reactivex.Observable

class StarRatingFilterView(context: Context, attrs: AttributeSet) :
    MvpConstraintLayout<StarRatingFilterContract.View, StarRatingFilterPresenter>(context, attrs),
    StarRatingFilterContract.View {

    companion object {

        fun create(parent: ViewGroup, filtersComponent: FiltersComponent): StarRatingFilterView {
            val layoutInflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            return (layoutInflater.inflate(R.layout.hl_item_filter_star_rating, parent, false) as StarRatingFilterView)
                .also {
                    // The component must be assigned before createPresenter runs; otherwise
                    // reading the lateinit property throws.
                    it.component = DaggerStarRatingFilterComponent.builder()
                        .filtersComponent(filtersComponent)
                        .build()
                }
        }
    }

    lateinit var component: StarRatingFilterComponent

    override fun createPresenter(): StarRatingFilterPresenter = component.presenter()

    /**
     * While the row is disabled, each intercepted touch event shows the toast. The event is still
     * passed to the default handling, not consumed.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        if (!isEnabled) {
            Toasts.showUncompletedSearchErrorFilters(context)
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun bindTo(viewModel: StarRatingFilterViewModel) {
        val toggleGroup = findViewById<StarRatingToggleGroup>(R.id.togglesGroup)
        val enabled = viewModel.state == StarRatingFilterViewModel.State.ENABLED
        // Each star count becomes the item's label and its value. For example, 4 becomes label "4"
        // with value 4, and every item takes the row's enabled flag.
        toggleGroup.setItems(
            viewModel.items.map {
                ToggleItemModel.StarRatingItem(
                    it.numStars.toString(),
                    it.checked,
                    enabled,
                    it.numStars
                )
            }
        )
        // Keeps the layout's enabled flag in step with the view model so that
        // onInterceptTouchEvent can tell when to show the toast.
        isEnabled = enabled
    }

    override fun toggleItem(): Observable<Int> {
        // Converts each value the toggle group emits to an Int star count for the presenter.
        return findViewById<StarRatingToggleGroup>(R.id.togglesGroup).toggles()
            .map { it.toInt() }
    }
}

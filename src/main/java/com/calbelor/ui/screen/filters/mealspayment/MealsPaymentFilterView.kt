/*
 * Builds the list item for the meals payment filter and renders whatever view model its presenter
 * pushes. The create method inflates the layout, attaches a Dagger component built from the parent
 * filters component, and gives the shimmer layout the caller's animator. The lateinit component is
 * read by createPresenter, so it must be assigned before the MVP base asks for a presenter. bindTo
 * turns the state into toggle enabling, shimmer activity and the view's own enabled flag.
 * toggleItem passes the toggle group's emissions back to the presenter.
 */
package com.calbelor.ui.screen.filters.mealspayment

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import com.calbelor.core.R
import com.calbelor.ui.Toasts
import com.calbelor.ui.screen.filters.FiltersComponent
import com.calbelor.ui.screen.filters.FiltersItemModel
import com.calbelor.ui.screen.filters.widget.toggle.ToggleGroup
import com.calbelor.ui.screen.filters.widget.toggle.ToggleItemModel
import com.ixdelia.mvp.view.layout.MvpConstraintLayout
import com.ixdelia.ui.shimmer.ShimmerLayout
import io.reactivex.Observable

class MealsPaymentFilterView(context: Context, attributeSet: AttributeSet) :
    MvpConstraintLayout<MealsPaymentFilterContract.View, MealsPaymentFilterPresenter>(context, attributeSet),
    MealsPaymentFilterContract.View {

    /**
     * Assigned only in create, and reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var component: MealsPaymentFilterComponent

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // A disabled filter explains to the user why it cannot be used yet
        if (!isEnabled && ev?.actionMasked == MotionEvent.ACTION_DOWN) {
            Toasts.showUncompletedSearchErrorFilters(context)
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun createPresenter(): MealsPaymentFilterPresenter {
        return component.presenter()
    }

    override fun bindTo(viewModel: MealsPaymentFilterViewModel) {
        findViewById<ToggleGroup>(R.id.togglesGroup).run {
            setItems(viewModel.items.map { item ->
                ToggleItemModel.TextItem(
                    key = item.key,
                    checked = item.checked,
                    enabled = viewModel.state == MealsPaymentFilterViewModel.State.ENABLED,
                    title = item.title,
                )
            })
        }

        // Shimmer runs only while the state is LOADING.
        findViewById<ShimmerLayout>(R.id.shimmerLayout).isActive = viewModel.state == MealsPaymentFilterViewModel.State.LOADING
        // This flag is what onInterceptTouchEvent checks, so a touch in either LOADING or DISABLED
        // shows the toast.
        isEnabled = viewModel.state == MealsPaymentFilterViewModel.State.ENABLED
    }

    override fun toggleItem(): Observable<String> {
        return findViewById<ToggleGroup>(R.id.togglesGroup).toggles()
    }

    companion object {
        fun create(parent: ViewGroup, filtersComponent: FiltersComponent, shimmerAnimator: ValueAnimator): MealsPaymentFilterView {
            val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // attachToRoot is false, so the caller adds the view to the parent. The cast works
            // only if the layout's root element is this class.
            val view = inflater.inflate(R.layout.hl_item_filter_meals_payment, parent, false) as MealsPaymentFilterView
            view.component = DaggerMealsPaymentFilterComponent.builder()
                .filtersComponent(filtersComponent)
                .build()
            // Every view created with the same animator shares it rather than owning its own.
            view.findViewById<ShimmerLayout>(R.id.shimmerLayout).setValueAnimator(shimmerAnimator)
            return view
        }
    }
}

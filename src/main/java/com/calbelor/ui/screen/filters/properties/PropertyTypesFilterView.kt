/*
 * Shows one filter row: a group of property-type toggles and two exclusion checkboxes, "exclude
 * dormitories" and "exclude sold-out properties". The create factory inflates the layout, builds
 * the Dagger component and gives both shimmer areas the caller's animator. The presenter from that
 * component then pushes view models into bindTo and listens to the three toggle streams. The
 * component must be set before createPresenter runs.
 */
package com.calbelor.ui.screen.filters.properties

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup

import com.calbelor.core.R
import com.calbelor.ui.Toasts
import com.calbelor.ui.screen.filters.FiltersComponent
import com.calbelor.ui.screen.filters.widget.toggle.ToggleItemModel
import com.calbelor.ui.view.CheckableTextView
import com.calbelor.utils.kotlin.getFloatDimension
import com.ixdelia.mvp.view.layout.MvpConstraintLayout
import com.ixdelia.ui.shimmer.ShimmerLayout

import io.reactivex.Observable

class PropertyTypesFilterView(
    context: Context,
    attrs: AttributeSet
) : MvpConstraintLayout<PropertyTypesFilterContract.View, PropertyTypesFilterPresenter>(context, attrs),
    PropertyTypesFilterContract.View {
    /**
     * Assigned in create right after inflation; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var component: PropertyTypesFilterComponent

    override fun createPresenter(): PropertyTypesFilterPresenter {
        return component.presenter()
    }

    /**
     * While the row is disabled, each intercepted touch shows a toast. The result still comes from
     * super, so this override does not change touch interception.
     */
    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        if (!isEnabled) {
            Toasts.showUncompletedSearchErrorFilters(context)
        }
        return super.onInterceptTouchEvent(event)
    }

    override fun bindTo(viewModel: PropertyTypesFilterViewModel) {
        val typesToggleGroup: PropertyTypesToggleGroup = findViewById(R.id.propertyTypesContainer)
        // Destructuring is positional, so the lambda relies on the declaration order of the
        // property-type model's fields; the second field (subtitle) becomes the item title.
        typesToggleGroup.setItems(viewModel.propertyTypes.map { (text, subtitle, iconRes, shimmering, state) ->
            ToggleItemModel.ShimmerableTextIconItem(
                text = text,
                shimmering = shimmering,
                state = state,
                title = subtitle,
                iconRes = iconRes
            )
        })

        // One alpha is chosen and shared by both checkboxes. For example, LOADING or any other
        // non-ENABLED state picks hl_disabled_alpha.
        val alpha: Float = context.getFloatDimension(
            if (viewModel.excludePropertiesState == ToggleItemModel.ToggleState.ENABLED) {
                R.dimen.hl_enabled_alpha
            } else {
                R.dimen.hl_disabled_alpha
            }
        )
        findViewById<CheckableTextView>(R.id.excludeDormitoriesCheckBox).apply {
            isChecked = viewModel.excludeDormitories
            isEnabled = viewModel.excludePropertiesState == ToggleItemModel.ToggleState.ENABLED
            this.alpha = alpha
        }
        findViewById<CheckableTextView>(R.id.excludeSoldOutPropertiesCheckBox).apply {
            isChecked = viewModel.excludeSoldOutProperties
            isEnabled = viewModel.excludePropertiesState == ToggleItemModel.ToggleState.ENABLED
            this.alpha = alpha
        }
        // The shimmer runs only while the exclusion options are LOADING. In that state both
        // checkboxes are disabled and dimmed.
        findViewById<ShimmerLayout>(R.id.excludeShimmerLayout).isActive =
            viewModel.excludePropertiesState == ToggleItemModel.ToggleState.LOADING

        // The whole filter stays enabled while any of its options can still be used
        isEnabled = viewModel.excludePropertiesState == ToggleItemModel.ToggleState.ENABLED
            || viewModel.propertyTypes.any { it.state == ToggleItemModel.ToggleState.ENABLED }
    }

    /**
     * Each call looks up the container and returns its toggles stream, which emits the toggled
     * item's key as a String.
     */
    override fun togglePropertyType(): Observable<String> =
        findViewById<PropertyTypesToggleGroup>(R.id.propertyTypesContainer).toggles()

    override fun toggleExcludeDormitories(): Observable<Boolean> =
        findViewById<CheckableTextView>(R.id.excludeDormitoriesCheckBox).checkedChanges()

    override fun toggleExcludeSoldOutProperties(): Observable<Boolean> =
        findViewById<CheckableTextView>(R.id.excludeSoldOutPropertiesCheckBox).checkedChanges()

    companion object {
        fun create(
            parent: ViewGroup,
            filtersComponent: FiltersComponent,
            shimmerAnimator: ValueAnimator
        ): PropertyTypesFilterView =
            ((parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                R.layout.hl_item_filter_property_types,
                parent,
                false
            ) as PropertyTypesFilterView).also { view ->
                view.component = DaggerPropertyTypesFilterComponent.builder()
                    .filtersComponent(filtersComponent)
                    .build()
                // The toggle group and the exclusion shimmer are both given the single animator
                // passed in.
                view.findViewById<PropertyTypesToggleGroup>(R.id.propertyTypesContainer)
                    .valueAnimator = shimmerAnimator
                view.findViewById<ShimmerLayout>(R.id.excludeShimmerLayout)
                    .setValueAnimator(shimmerAnimator)
            }
    }
}

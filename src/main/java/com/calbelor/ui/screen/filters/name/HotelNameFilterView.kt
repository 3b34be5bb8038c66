/*
 * A filter row that shows the chosen hotel name and stays dimmed and disabled until it receives a
 * name. The presenter drives it through bindTo. NotInitialized dims the text and icon and disables
 * the row. Initialized shows the name, shows or hides the clear button and tints the search icon.
 * Row and clear-button taps reach the presenter as observables, and a touch on the disabled row
 * shows a toast instead.
 */
package com.calbelor.ui.screen.filters.name

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.calbelor.core.R
import com.calbelor.ui.Toasts
import com.calbelor.ui.screen.filters.FiltersComponent
import com.calbelor.ui.screen.filters.name.HotelNameFilterViewModel.Initialized
import com.calbelor.ui.screen.filters.name.HotelNameFilterViewModel.NotInitialized
import com.calbelor.ui.utils.kotlin.singleClicks
import com.calbelor.utils.kotlin.getFloatDimension
import com.ixdelia.mvp.view.layout.MvpLinearLayout
import com.ixdelia.ui.utils.getColor
import io.reactivex.Observable
import kotlinx.android.synthetic.main.hl_item_filter_hotel_name.view.*

class HotelNameFilterView(
    context: Context,
    attrs: AttributeSet
) : MvpLinearLayout<HotelNameFilterContract.View, HotelNameFilterPresenter>(context, attrs),
    HotelNameFilterContract.View {

    companion object {
        /**
         * The component must be assigned here, before anything calls createPresenter: that method
         * reads the lateinit field, which throws UninitializedPropertyAccessException if it is
         * still unset.
         */
        fun create(parent: ViewGroup, filtersComponent: FiltersComponent): HotelNameFilterView {
            val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // This cast only succeeds if the layout's root element is this class.
            return (inflater.inflate(R.layout.hl_item_filter_hotel_name, parent, false) as HotelNameFilterView)
                .apply {
                    component = DaggerHotelNameFilterComponent.builder()
                        .filtersComponent(filtersComponent)
                        .build()
                }
        }
    }

    lateinit var component: HotelNameFilterComponent

    // Both alphas are read once from dimension resources when the view is constructed, so every
    // later bind reuses them.
    private val notInitializedAlpha = context.getFloatDimension(R.dimen.hl_disabled_alpha)
    private val initializedAlpha = context.getFloatDimension(R.dimen.hl_enabled_alpha)

    override fun createPresenter(): HotelNameFilterPresenter {
        return component.presenter()
    }

    override fun bindTo(viewModel: HotelNameFilterViewModel) {
        when (viewModel) {
            is NotInitialized -> bindToNotInitialized()
            is Initialized -> bindToInitialized(viewModel)
        }
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        // Checking only ACTION_DOWN gives one toast per gesture rather than one per move event.
        // The check never consumes the touch, because the super result is still returned.
        if (!isEnabled && event.actionMasked == MotionEvent.ACTION_DOWN) {
            Toasts.showUncompletedSearchErrorFilters(context)
        }
        return super.onInterceptTouchEvent(event)
    }

    private fun bindToNotInitialized() {
        hotelNameView.alpha = notInitializedAlpha
        searchIconView.alpha = notInitializedAlpha
        isEnabled = false
    }

    private fun bindToInitialized(viewModel: Initialized) {
        hotelNameView.text = viewModel.hotelName
        hotelNameView.alpha = initializedAlpha

        // For example, an empty name "" hides the clear button and tints the icon with
        // hl_text_secondary, while "Hilton" shows the button and uses hl_accent.
        val hasName = viewModel.hotelName.isNotEmpty()
        clearButton.isVisible = hasName
        searchIconView.setColorFilter(getColor(if (hasName) R.color.hl_accent else R.color.hl_text_secondary))
        searchIconView.alpha = initializedAlpha

        // Once the row is re-enabled, onInterceptTouchEvent stops showing the incomplete-search
        // toast.
        isEnabled = true
    }

    override fun viewClicks(): Observable<Unit> {
        return singleClicks()
    }

    override fun clearClicks(): Observable<Unit> {
        return clearButton.singleClicks()
    }
}

/*
 * Shows the price filter as a card inside a search list. The companion factory inflates the card
 * from a layout and hands a caller-supplied animator to its shimmer layout. createPresenter
 * assembles the presenter from a dependencies component filled with core component instances. The
 * three toast methods pass presenter requests straight to Toasts, using this view's context.
 */
package com.calbelor.ui.screen.search.list.card.price

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup

import com.calbelor.analytics.filters.di.FiltersAnalyticsComponent
import com.calbelor.analytics.search.di.SearchAnalyticsComponent
import com.calbelor.app.di.ApplicationComponent
import com.calbelor.core.R
import com.calbelor.core.filters.di.CoreFiltersComponent
import com.calbelor.core.profile.di.CoreProfileComponent
import com.calbelor.core.search.di.CoreSearchComponent
import com.calbelor.sdk.di.CalbelorSdkComponent
import com.calbelor.ui.Toasts
import com.calbelor.ui.screen.filters.price.PriceFilterContract
import com.calbelor.ui.screen.filters.price.PriceFilterPresenter
import com.calbelor.ui.screen.filters.price.PriceFilterView
import com.calbelor.utils.di.CoreUtilsComponent
import com.ixdelia.ui.shimmer.ShimmerLayout

class PriceFilterCardView(
    context: Context,
    attrs: AttributeSet
) : PriceFilterView(context, attrs), PriceFilterCardContract.View {

    companion object {
        fun create(
            parent: ViewGroup,
            shimmerAnimator: ValueAnimator
        ): PriceFilterCardView {
            val layoutId = R.layout.hl_card_filter_price
            val layoutInflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // The cast only succeeds if the layout's root element is a PriceFilterCardView.
            // Passing false for attachToRoot means the card gets the parent's layout params but is
            // not added to the parent, so the caller must add it.
            val view = layoutInflater.inflate(layoutId, parent, false) as PriceFilterCardView
            // The layout must contain a ShimmerLayout with this id, or the lookup returns null and
            // this call throws. Cards given the same animator instance are all driven by it.
            view.findViewById<ShimmerLayout>(R.id.shimmerLayout).setValueAnimator(shimmerAnimator)
            return view
        }
    }

    /**
     * Each call builds a fresh component graph from the core components' get() instances. The
     * component's presenter accepts PriceFilterContract.View.
     */
    override fun createPresenter(): PriceFilterPresenter<PriceFilterContract.View> {
        // The dependencies component is built first and fed in as the card component's dependency.
        // Dagger's build() throws IllegalStateException if any declared API is left unset, so
        // adding an API to the dependencies component means adding its setter here too.
        return DaggerPriceFilterCardComponent.builder()
            .priceFilterCardDependencies(
                DaggerPriceFilterCardDependenciesComponent.builder()
                    .applicationApi(ApplicationComponent.get())
                    .coreProfileApi(CoreProfileComponent.get())
                    .coreUtilsApi(CoreUtilsComponent.get())
                    .filtersAnalyticsApi(FiltersAnalyticsComponent.get())
                    .coreFiltersApi(CoreFiltersComponent.get())
                    .calbelorSdkApi(CalbelorSdkComponent.get())
                    .searchAnalyticsApi(SearchAnalyticsComponent.get())
                    .coreSearchApi(CoreSearchComponent.get())
                    .build()
            )
            .build()
            .presenter()
    }

    /**
     * The price arrives already as text and is forwarded unchanged, as it is in the cheaper
     * variant.
     */
    override fun showFilterAdjustmentNoHotelsExpensiveToast(price: String) {
        Toasts.showFilterAdjustmentNoHotelsExpensive(context, price)
    }

    override fun showFilterAdjustmentNoHotelsCheaperToast(price: String) {
        Toasts.showFilterAdjustmentNoHotelsCheaper(context, price)
    }

    override fun showFilterAdjustmentNoHotelsToast() {
        Toasts.showFilterAdjustmentNoHotels(context)
    }
}

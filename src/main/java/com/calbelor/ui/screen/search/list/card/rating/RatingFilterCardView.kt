/*
 * Shows the rating filter as a card in the search list. The factory inflates the card from a
 * layout. createPresenter assembles the card presenter through two Dagger components. The
 * adjustment toast shows the rating the interactor fell back to.
 */
package com.calbelor.ui.screen.search.list.card.rating

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup

import com.calbelor.analytics.filters.di.FiltersAnalyticsComponent
import com.calbelor.analytics.search.di.SearchAnalyticsComponent
import com.calbelor.core.R
import com.calbelor.core.filters.di.CoreFiltersComponent
import com.calbelor.sdk.di.CalbelorSdkComponent
import com.calbelor.ui.Toasts
import com.calbelor.ui.screen.filters.rating.RatingFilterContract
import com.calbelor.ui.screen.filters.rating.RatingFilterPresenter
import com.calbelor.ui.screen.filters.rating.RatingFilterView
import com.calbelor.utils.di.CoreUtilsComponent

class RatingFilterCardView(
    context: Context,
    attrs: AttributeSet
) : RatingFilterView(context, attrs), RatingFilterCardContract.View {

    companion object {
        fun create(parent: ViewGroup): RatingFilterCardView {
            val layoutId = R.layout.hl_card_filter_rating
            val layoutInflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // The layout root must be a RatingFilterCardView for this cast. With attachToRoot
            // false, the caller must add the card to the parent.
            return layoutInflater.inflate(layoutId, parent, false) as RatingFilterCardView
        }
    }

    override fun createPresenter(): RatingFilterPresenter<in RatingFilterContract.View> {
        // Five core components fill the dependencies component, matching its declared APIs. Each
        // must be set before build() or Dagger throws. Creation also fails if the filters
        // repository has no filters yet, because the module checks them for null.
        return DaggerRatingFilterCardComponent.builder()
            .ratingFilterCardDependencies(
                DaggerRatingFilterCardDependenciesComponent.builder()
                    .coreUtilsApi(CoreUtilsComponent.get())
                    .filtersAnalyticsApi(FiltersAnalyticsComponent.get())
                    .coreFiltersApi(CoreFiltersComponent.get())
                    .calbelorSdkApi(CalbelorSdkComponent.get())
                    .searchAnalyticsApi(SearchAnalyticsComponent.get())
                    .build()
            )
            .build()
            .cardPresenter()
    }

    /**
     * The integer rating from the adjustment is turned into display text by formatRating before
     * the toast shows it.
     */
    override fun showFilterAdjustmentNoHotelsWithHigherRatingToast(rating: Int) {
        Toasts.showFilterAdjustmentNoHotelsWithHigherRating(
            context,
            formatRating(rating)
        )
    }
}

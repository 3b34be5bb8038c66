/*
 * Dagger component that takes the filters screen component as a dependency and exposes the star
 * rating presenter.
 */
package com.calbelor.ui.screen.filters.stars

import com.calbelor.ui.screen.filters.FiltersComponent
import dagger.Component

@Component(dependencies = [FiltersComponent::class])
interface StarRatingFilterComponent {

    fun presenter(): StarRatingFilterPresenter
}

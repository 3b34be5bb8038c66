/*
 * Dagger component that builds the rating card presenter from RatingFilterCardModule, getting its
 * outside objects from a RatingFilterCardDependencies instance.
 */
package com.calbelor.ui.screen.search.list.card.rating

import com.calbelor.ui.screen.filters.rating.RatingFilterContract
import com.calbelor.ui.screen.filters.rating.RatingFilterPresenter

import dagger.Component

@Component(
    modules = [RatingFilterCardModule::class],
    dependencies = [RatingFilterCardDependencies::class]
)
interface RatingFilterCardComponent {
    fun cardPresenter(): RatingFilterPresenter<in RatingFilterContract.View>
}

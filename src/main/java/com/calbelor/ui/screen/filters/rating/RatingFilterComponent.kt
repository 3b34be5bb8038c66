/*
 * Supplies the rating filter presenter, typed to the rating filter view contract.
 */
package com.calbelor.ui.screen.filters.rating

interface RatingFilterComponent {
    fun presenter(): RatingFilterPresenter<RatingFilterContract.View>
}

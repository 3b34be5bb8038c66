/*
 * Supplies the detailed reviews presenter and a builder for the gate selector's own component.
 */
package com.calbelor.ui.screen.hotel.reviews.detailed

import com.calbelor.ui.screen.hotel.reviews.gateselector.ReviewGateSelectorComponent

interface DetailedReviewsComponent {

    fun presenter(): DetailedReviewsPresenter

    fun gateSelectorComponentBuilder(): ReviewGateSelectorComponent.Builder
}

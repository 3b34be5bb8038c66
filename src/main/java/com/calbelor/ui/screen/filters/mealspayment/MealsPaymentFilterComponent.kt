/*
 * Gives access to the presenter of the combined meals and payment filter item.
 */
package com.calbelor.ui.screen.filters.mealspayment

interface MealsPaymentFilterComponent {

    fun presenter(): MealsPaymentFilterPresenter
}

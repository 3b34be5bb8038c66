/*
 * Screen operations the presenter drives: loading state, category list and error display.
 */
package ru.cyvatix.screen.discovery.journeycreation.category_selection

import com.hannesdorfmann.mosby.mvp.MvpView

interface JourneyCategorySelectionView : MvpView {
    fun showProgress()
    fun hideProgress()
    fun setCategories(categories: MutableList<Category>)
    fun showError()
}

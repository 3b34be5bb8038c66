/*
 * View side of the currency picker; the presenter delivers list items through displayItems.
 */
package ru.cyvatix.screen.currencies

import com.hannesdorfmann.mosby.mvp.MvpView

interface CurrenciesMvpView : MvpView {
    fun displayItems(items: List<CurrencyListItem>)
}

/*
 * Declares the calls the search form presenter can make on its view: opening calendars, starting a
 * search, switching pages and loading views.
 */
package ru.cyvatix.screen.searchform.rootsearchform.view

import com.hannesdorfmann.mosby.mvp.MvpView

interface SearchFormMvpView : MvpView {

    fun openOpenJawCalendar()

    fun openSimpleSearchCalendar()

    fun onSearchStarted()

    fun switchToPage(item: Int, smoothScroll: Boolean)

    fun loadViews(position: Int)
}

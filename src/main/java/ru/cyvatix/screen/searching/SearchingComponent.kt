/*
 * Dagger component that hands out the searching screen's presenter.
 */
package ru.cyvatix.screen.searching

interface SearchingComponent {

    fun getSearchingPresenter(): SearchingPresenter
}

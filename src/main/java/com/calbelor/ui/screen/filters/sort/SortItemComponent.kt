/*
 * Supplies the presenter that SortItemView obtains when it creates its presenter.
 */
package com.calbelor.ui.screen.filters.sort

interface SortItemComponent {

    fun presenter(): SortItemPresenter
}

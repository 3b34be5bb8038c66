/*
 * Lists the calls the history presenter makes on its view: showing or removing entries, error
 * messages, the empty state and outdated selections.
 */
package ru.cyvatix.screen.history.view

import com.hannesdorfmann.mosby.mvp.MvpView

import ru.cyvatix.screen.history.model.HistoryViewModel

interface HistoryMvpView : MvpView {
    fun setData(historyViewModel: HistoryViewModel)
    fun removeHistoryItem(historyViewModel: HistoryViewModel, position: Int)
    fun showHistoryRemoveError()
    fun showNoInternetMessage()
    fun showEmptyView()
    fun onOutdatedItemSelected(position: Int)
}

/*
 * Dependency component that exposes the presenter for the history screen.
 */
package ru.cyvatix.screen.history.dependencies

import ru.cyvatix.screen.history.presenter.HistoryPresenter

interface HistoryViewComponent {

    val historyPresenter: HistoryPresenter

}

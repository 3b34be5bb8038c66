/*
 * Wraps the list of history items that the history screen displays.
 */
package ru.cyvatix.screen.history.model

class HistoryViewModel{
    val historyItems: List<HistoryViewModelItem>
    constructor(historyItems: List<HistoryViewModelItem>){
        this.historyItems = historyItems
    }
}

/*
 * Actions that a results card can emit. RemoveCard carries the model of the card concerned.
 */
package com.calbelor.ui.screen.search.list.card

import com.calbelor.ui.screen.search.list.ResultsItemModel

sealed class ResultsItemViewAction {

    data class RemoveCard(val model: ResultsItemModel) : ResultsItemViewAction()
}

/*
 * Contract for pushing list rows to the screen, plus the actions the screen emits: only a
 * direction click carrying its model.
 */
package ru.cyvatix.screen.explore.anywheresearch.directions

import com.hannesdorfmann.mosby.mvp.MvpView
import ru.cyvatix.screen.explore.anywheresearch.directions.model.AnywhereDirectionListItem
import ru.cyvatix.screen.explore.anywheresearch.directions.model.AnywhereDirectionModel

interface AnywhereDirectionsView : MvpView {

    fun setDirections(directions: List<AnywhereDirectionListItem>)

    sealed class Action {
        data class OnDirectionClick(val model: AnywhereDirectionModel) : Action()
    }
}

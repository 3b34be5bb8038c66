/*
 * MVP view contract for a direction's offers screen: the presenter pushes list items through bind,
 * and the view reports user input as Action values, which are singleton objects for plain clicks
 * and data classes carrying the changed values.
 */
package ru.cyvatix.screen.explore.anywheresearch.directions.direction.offers

import com.hannesdorfmann.mosby.mvp.MvpView
import org.threeten.bp.DayOfWeek
import ru.cyvatix.screen.explore.anywheresearch.directions.direction.DirectionView
import ru.cyvatix.screen.explore.anywheresearch.directions.model.AnywhereDirectionListItem

interface DirectionOffersView : MvpView {

    fun bind(items: List<AnywhereDirectionListItem>)

    sealed class Action {
        object OnDirectionPricesUpdateClick : Action()
        object OnClearFiltersButtonClicked : Action()
        data class OnDirectionInfoClick(val direction: DirectionView.Direction) : Action()
        // Carries the lower and upper bounds the user picked on the duration range control.
        data class OnDurationRangeChanged(val selectedMinValue: Int, val selectedMaxValue: Int) : Action()
        data class OnWeekdaysSelectedChanged(val dayOfWeek: DayOfWeek, val isSelected: Boolean) : Action()
        data class OnSettingsExpandedStateChanged(val state: Int) : Action()
    }
}

/*
 * Shows journey rows and an outdated-journeys button in one list through two delegates. A new list
 * is diffed against the shown one, so only changed rows are redrawn. It can also pick out the
 * journey items within a range of visible positions.
 */
package ru.cyvatix.screen.journeys.adapter

import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import ru.cyvatix.screen.journeys.JourneysListItem

class JourneyAdapter( callback: Callback): ListDelegationAdapter<List<JourneysListItem>>() {

    init {
        delegatesManager.addDelegate(JourneyAdapterDelegate(callback))
        delegatesManager.addDelegate(OutdatedJourneyButtonDelegate(callback))
        items = ArrayList()
    }

    /**
     * Updates are dispatched before items is reassigned, so the diff is computed against the list
     * still on screen and the notifications match it.
     */
    override fun setItems(journeys: List<JourneysListItem>) {
        val diffCallback = JourneysDiffCallback(items, journeys)
        val diffResult = DiffUtil.calculateDiff(diffCallback, false)
        diffResult.dispatchUpdatesTo(this)
        items = journeys
    }

    fun getCurrentDisplayingJourneys(firstPosition: Int, lastPosition: Int): List<JourneysListItem.Journey> {
        if (items.isEmpty()) {
            return emptyList()
        }
        val lastIndex = items.lastIndex
        // Positions are clamped to the list, e.g. a range of -1..9 on five items becomes 0..4. The
        // subList end is last + 1 because its end index is exclusive.
        val first = when {
            firstPosition < 0 -> 0
            firstPosition > lastIndex -> lastIndex
            else -> firstPosition
        }
        val last = when {
            lastPosition > lastIndex -> lastIndex
            else -> lastPosition
        }
        val journeysOnScreen = ArrayList<JourneysListItem.Journey>()
        items.subList(first, last + 1).forEach {
            if (it is JourneysListItem.Journey) {
                journeysOnScreen.add(it)
            }
        }
        return journeysOnScreen
    }


    interface Callback : JourneyAdapterDelegate.Callback,
        OutdatedJourneyButtonDelegate.Callback
}

/*
 * Wraps a RecyclerView with a linear layout manager and a JourneyInfoListAdapter. The adapter's
 * listeners forward to fields that can be set later, so callers may register them in any order.
 * Visible rows are taken from the layout manager's first and last visible positions, and they are
 * reported when scrolling stops and once after each setData.
 */
package ru.cyvatix.screen.journeyinfo.list.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.cyvatix.screen.journeyinfo.fragment.JourneyDirectionSelectedListener
import ru.cyvatix.screen.journeyinfo.list.adapter.JourneyInfoListAdapter
import ru.cyvatix.screen.journeyinfo.list.adapter.JourneyInfoListItem
import ru.cyvatix.screen.journeyinfo.list.adapter.JourneySettingsListener

/**
 * The trip info list: the settings row and the directions. Its listeners may be set after it is
 * built; taps go to whichever listener is set at the time. The rows shown after each scroll, and
 * after each new list, are reported to the items display listener.
 */
class JourneyInfoListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    private var directionSelectedListener: JourneyDirectionSelectedListener? = null
    private var journeySettingsListener: JourneySettingsListener? = null
    private var itemsDisplayListener: ((List<JourneyInfoListItem>) -> Unit)? = null

    /**
     * The adapter gets fixed forwarding objects, so replacing a listener needs no new adapter. A
     * tap that arrives before any listener is set is dropped.
     */
    private val listAdapter = JourneyInfoListAdapter(
        object : JourneyDirectionSelectedListener {
            override fun onJourneyDirectionSelected(journeyId: String, directionId: String) {
                directionSelectedListener?.onJourneyDirectionSelected(journeyId, directionId)
            }
        },
        object : JourneySettingsListener {
            override fun onToggleNotificationsClicked() {
                journeySettingsListener?.onToggleNotificationsClicked()
            }

            override fun onSettingsClicked() {
                journeySettingsListener?.onSettingsClicked()
            }
        }
    )

    /**
     * The manager is kept in a field because reportDisplayedItems reads its visible positions.
     */
    private val linearLayoutManager = LinearLayoutManager(context)

    init {
        layoutManager = linearLayoutManager
        adapter = listAdapter
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Reporting waits for the idle state, so a fling reports only the rows it stops
                // on.
                if (newState == SCROLL_STATE_IDLE) reportDisplayedItems()
            }
        })
    }

    fun setData(items: List<JourneyInfoListItem>) {
        listAdapter.setData(items)
        // Posting runs the report later on the main thread, after the adapter change has had a
        // chance to be laid out.
        post { reportDisplayedItems() }
    }

    fun setDirectionSelectedListener(listener: JourneyDirectionSelectedListener) {
        directionSelectedListener = listener
    }

    fun setJourneySettingsListener(listener: JourneySettingsListener) {
        journeySettingsListener = listener
    }

    fun setItemsDisplayListener(listener: (List<JourneyInfoListItem>) -> Unit) {
        itemsDisplayListener = listener
    }

    private fun reportDisplayedItems() {
        val listener = itemsDisplayListener ?: return
        val first = linearLayoutManager.findFirstVisibleItemPosition()
        val last = linearLayoutManager.findLastVisibleItemPosition()
        // NO_POSITION means no row is laid out, as with an empty list, so nothing is reported.
        // Otherwise the adapter's sub-list for the first to last positions is passed on.
        if (first == NO_POSITION) return
        listener(listAdapter.getItemsSubList(first, last))
    }
}

/*
 * RecyclerView adapter that shows three fixed journey-settings sections: directions, dates and
 * additional. Each section is rendered by an AdapterDelegates delegate, and all three delegates
 * get the same callbacks object. The manager picks the view type, creates the holder and binds the
 * data. Until bindModel is called the list is empty and nothing is shown.
 */
package ru.cyvatix.screen.discovery.journeycreation

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import ru.cyvatix.screen.discovery.journeycreation.adapterdelegate.JourneySettingsItem
import ru.cyvatix.screen.discovery.journeycreation.adapterdelegate.additional.AdditionalDelegate
import ru.cyvatix.screen.discovery.journeycreation.adapterdelegate.dates.DatesDelegate
import ru.cyvatix.screen.discovery.journeycreation.adapterdelegate.directions.DirectionsDelegate

class JourneySettingsAdapter(private val journeySettingsCallbacks: JourneyCreationCallbacks) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Each item in data must be accepted by one of these delegates, since view type, holder
     * creation and binding all go through the manager.
     */
    private val delegatesManager = AdapterDelegatesManager<List<JourneySettingsItem>>().apply {
        addDelegate(DirectionsDelegate().also { it.callbacks = journeySettingsCallbacks })
        addDelegate(DatesDelegate().also { it.callbacks = journeySettingsCallbacks })
        addDelegate(AdditionalDelegate().also { it.callbacks = journeySettingsCallbacks })
    }
    private var data: List<JourneySettingsItem> = emptyList()

    fun bindModel(model: JourneyCreationModel) {
        // Positions are fixed: 0 is directions, 1 is dates and 2 is additional.
        data = listOf<JourneySettingsItem>(
            model.directions,
            model.dates,
            model.additional
        )
        // Every bind refreshes all rows without diffing, even if only one section changed.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return delegatesManager.onCreateViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        delegatesManager.onBindViewHolder(data, position, holder)
    }

    override fun getItemViewType(position: Int): Int {
        return delegatesManager.getItemViewType(data, position)
    }

    override fun getItemCount(): Int = data.size

}

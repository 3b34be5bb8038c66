/*
 * A fragment that lists the chosen destinations sorted by type and lets the user remove them one
 * at a time. isAllSelected, selectedDestinations and onDestinationRemoved are read in
 * onViewCreated, so they must be set before the view is created. A removal updates the shared
 * list, notifies the adapter, calls onDestinationRemoved, and shows the empty view once the list
 * runs out.
 */
package ru.cyvatix.screen.discovery.journeycreation.destination_selection.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import kotlinx.android.synthetic.main.fragment_selected_destinations.*

import ru.cyvatix.base.R
import ru.cyvatix.screen.discovery.journeycreation.DestinationsAdapter
import ru.cyvatix.screen.discovery.journeycreation.destination_selection.model.JourneyDestinationItemModel
import ru.cyvatix.ui.fragment.BaseFragment

class JourneySelectedDestinationsFragment : BaseFragment() {
    var isAllSelected: Boolean = false
    var selectedDestinations: MutableList<JourneyDestinationItemModel> = ArrayList()
        set(value) {
            val sorted = sortDestinations(value)
            value.clear()
            value.addAll(sorted)
            field = value
        }
    var onDestinationRemoved: (JourneyDestinationItemModel) -> Unit = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A retained instance keeps these fields, which are never written to the Bundle, across
        // configuration changes.
        retainInstance = true
        // Rebuilt after the process was killed: the destinations and the callback are gone and the
        // sheet around this fragment comes back closed, so it removes itself without showing.
        if (savedInstanceState != null) parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_selected_destinations, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rvDestinations.setHasFixedSize(true)
        rvDestinations.layoutManager = LinearLayoutManager(context)
        // An adapter is attached only when there are destinations. An empty start goes straight to
        // the empty view with no adapter.
        if (selectedDestinations.isNotEmpty()) {
            val destinationsAdapter = DestinationsAdapter()
            destinationsAdapter.setDestinations(selectedDestinations)
            destinationsAdapter.setOnItemRemoved { item: JourneyDestinationItemModel ->
                val selectedPosition = selectedDestinations.indexOf(item)
                // The list is changed before notifyItemRemoved, because RecyclerView expects the
                // data to already reflect the removal at that position.
                selectedDestinations.removeAt(selectedPosition)
                destinationsAdapter.notifyItemRemoved(selectedPosition)
                onDestinationRemoved(item)
                // After the last item is removed, the adapter stays attached with zero items and
                // the empty view is shown.
                if (selectedDestinations.isEmpty()) showEmptyView()
            }
            rvDestinations.adapter = destinationsAdapter
        } else {
            showEmptyView()
        }
    }

    fun sortDestinations(list: List<JourneyDestinationItemModel>): List<JourneyDestinationItemModel> {
        // Continents first, then countries, then cities
        val comparator =
                Comparator<JourneyDestinationItemModel> { o1, o2 ->
                    when {
                        o1.type == "continent" && o2.type != "continent" -> -1
                        o2.type == "continent" && o1.type != "continent" -> 1
                        o1.type == "country" && o2.type != "country" -> -1
                        o2.type == "country" && o1.type != "country" -> 1
                        o1.type == "city" && o2.type != "city" -> -1
                        o2.type == "city" && o1.type != "city" -> 1
                        else -> 0
                    }
                }
        // The types are compared as exact strings, and any other type ranks after city. sortedWith
        // is stable, so items of the same type keep their order. For example, [city A, other,
        // continent, city B] becomes [continent, city A, city B, other].
        return list.sortedWith(comparator)
    }

    fun showEmptyView() {
        // isAllSelected is read only at this point, so it picks the message shown for an empty
        // list.
        if (isAllSelected) {
            ivEmptyIcon.setImageResource(R.drawable.ic_yo)
            tvEmptyViewTitle.setText(R.string.all_destinations_selected_title)
            tvEmptyViewText.setText(R.string.all_destinations_selected_text)
        } else {
            ivEmptyIcon.setImageResource(R.drawable.img_balloon)
            tvEmptyViewTitle.setText(R.string.no_destinations_selected_title)
            tvEmptyViewText.setText(R.string.no_destinations_selected_text)
        }
        emptyView.visibility = View.VISIBLE
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

package ru.cyvatix.screen.journeys

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import ru.cyvatix.base.R
import ru.cyvatix.ui.fragment.BaseFragment
import ru.cyvatix.utils.DateUtils
import ru.cyvatix.utils.Hacks

/**
 * Shows a past journey's dates with edit and delete actions.
 */
class OutdatedJourneyFragment : BaseFragment() {

    companion object {
        /**
         * The journey and callbacks live in fields, not in arguments. A fragment the system rebuilds
         * after the process was killed has none of them, so it removes itself without showing.
         */
        fun create(
                journey: JourneysListItem.Journey,
                onEditClick: () -> Unit,
                onDeleteClick: () -> Unit
        ): OutdatedJourneyFragment = OutdatedJourneyFragment().apply {
            this.journey = journey
            this.onEditClick = onEditClick
            this.onDeleteClick = onDeleteClick
        }
    }

    private lateinit var journey: JourneysListItem.Journey
    private lateinit var onEditClick: () -> Unit
    private lateinit var onDeleteClick: () -> Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Retaining the instance keeps the journey and lambdas through configuration changes.
        retainInstance = true
        // Rebuilt after the process was killed: the callbacks cannot be rebuilt from saved state
        // and the sheet around this fragment comes back closed.
        if (!::journey.isInitialized) parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = with(inflater) {
        inflate(R.layout.fragment_outaded_journey, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Server dates become day plus month name, for example "05 March".
        val startDateString = DateUtils.convertDateFromServerFormatTo(journey.startDate, "dd MMMM")
        val endDateString = DateUtils.convertDateFromServerFormatTo(journey.endDate, "dd MMMM")
        view.findViewById<TextView>(R.id.tvDates).text = "$startDateString – $endDateString"
        // The double-click guard stops one tap from firing the edit or delete action twice.
        view.findViewById<TextView>(R.id.btnEditDates).setOnClickListener { if (!Hacks.needToPreventDoubleClick()) onEditClick() }
        view.findViewById<TextView>(R.id.btnDeleteJourney).setOnClickListener { if (!Hacks.needToPreventDoubleClick()) onDeleteClick() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

/*
 * Shows one airline's details from an AirlineViewModel that create() serializes into the
 * arguments. onViewCreated() fills the address and phone text, then wires every contact button
 * through bind(), which hides a button whose value is empty and, on tap, posts the event its
 * lambda builds. The expansion event is posted only when the view is created fresh, not when it is
 * restored.
 */
package ru.cyvatix.screen.airlines

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import ru.cyvatix.BusProvider
import ru.cyvatix.base.R
import ru.cyvatix.otto_events.information.AirlineInfoViewExpandedEvent
import ru.cyvatix.otto_events.information.AnimalsClickedEvent
import ru.cyvatix.otto_events.information.BaggageClickedEvent
import ru.cyvatix.otto_events.information.CheckInButtonClickedEvent
import ru.cyvatix.otto_events.information.FeedbackClickedEvent
import ru.cyvatix.otto_events.information.PhoneClickedEvent
import ru.cyvatix.otto_events.information.SiteClickedEvent
import ru.cyvatix.otto_events.information.TypoClickedEvent
import ru.cyvatix.otto_events.information.WikiClickedEvent
import ru.cyvatix.screen.airlines.model.AirlineViewModel
import ru.cyvatix.ui.fragment.BaseFragment
import ru.cyvatix.utils.Hacks

/**
 * An airline's contacts and rules, in a bottom sheet over the airlines list. Each button posts
 * its event, which the airlines presenter answers.
 */
class AirlineInfoFragment : BaseFragment() {

    /**
     * Deserialized from the arguments on every access. A fragment made without create() has no
     * arguments, and requireArguments() throws.
     */
    private val airline: AirlineViewModel
        get() = requireArguments().getSerializable(EXTRA_AIRLINE) as AirlineViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_airline_info, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reads the arguments once for all the bindings below instead of deserializing on each
        // use.
        val airline = airline
        view.findViewById<TextView>(R.id.tvAirlineAddress).apply {
            text = airline.address
            visibility = if (airline.address.isEmpty()) View.GONE else View.VISIBLE
        }
        // The phone button's label is the number itself, and bind() below hides the button when
        // that number is empty.
        view.findViewById<Button>(R.id.btnAirlinePhone).text = airline.phone
        bind(view, R.id.btnAirlineSite, airline.url) { SiteClickedEvent(airline.url, airline.name) }
        bind(view, R.id.btnAirlinePhone, airline.phone) { PhoneClickedEvent(airline.phone) }
        bind(view, R.id.btnAirlineCheckIn, airline.checkin) { CheckInButtonClickedEvent(airline.checkin, airline.name) }
        bind(view, R.id.btnAirlineBaggage, airline.baggage) { BaggageClickedEvent(airline.baggage, airline.name) }
        bind(view, R.id.btnAirlineAnimals, airline.animals) { AnimalsClickedEvent(airline.animals, airline.name) }
        bind(view, R.id.btnAirlineFeedback, airline.feedback) { FeedbackClickedEvent(airline.feedback, airline.name) }
        bind(view, R.id.btnAirlineWiki, airline.wiki) { WikiClickedEvent(airline.wiki, airline.name) }
        // The typo button depends on the name, so it shows for any airline that has a name.
        bind(view, R.id.btnAirlineTypo, airline.name) { TypoClickedEvent(airline.name) }
        // savedInstanceState is null only on first creation, so a rotation or restore does not
        // post the expansion event again.
        if (savedInstanceState == null) {
            BusProvider.getInstance().post(AirlineInfoViewExpandedEvent().apply { airlineName = airline.name })
        }
    }

    /**
     * A button shows only when the airline has the value behind it.
     */
    private fun bind(view: View, buttonId: Int, value: String, event: () -> Any) {
        view.findViewById<View>(buttonId).apply {
            // An empty value, such as an airline with no site, hides the button entirely, which
            // leaves no gap in the layout.
            visibility = if (value.isEmpty()) View.GONE else View.VISIBLE
            setOnClickListener {
                // The event is built at tap time, and a tap that the double-click guard flags
                // posts nothing.
                if (!Hacks.needToPreventDoubleClick()) BusProvider.getInstance().post(event())
            }
        }
    }

    companion object {
        private const val EXTRA_AIRLINE = "extra_airline"

        /**
         * Stores the airline in the arguments, which Android keeps across recreation, so the
         * airline getter still finds it after a restore.
         */
        fun create(airline: AirlineViewModel) = AirlineInfoFragment().apply {
            arguments = Bundle().apply { putSerializable(EXTRA_AIRLINE, airline) }
        }
    }
}

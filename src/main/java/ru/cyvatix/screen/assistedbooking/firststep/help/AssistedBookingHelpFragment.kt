/*
 * Shows the help screen with the airline name, an explanatory text and a contact phone with a call
 * button. In onCreate the presenter is taken from the activity's help component, and
 * createPresenter returns it. Once the view attaches, the presenter fills it through setData.
 */
package ru.cyvatix.screen.assistedbooking.firststep.help

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import kotlinx.android.synthetic.main.fragment_assisted_help.*

import ru.cyvatix.base.R
import ru.cyvatix.screen.assistedbooking.AssistedBookingActivity
import ru.cyvatix.ui.fragment.BaseMvpFragment

class AssistedBookingHelpFragment : BaseMvpFragment<AssistedBookingHelpView, AssistedBookingHelpPresenter>(), AssistedBookingHelpView {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the host is not AssistedBookingActivity or it has no component, presenter is left
        // unassigned.
        component()?.presenter?.let { presenter = it }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_assisted_help, container, false)

    override fun setData(viewModel: AssistedBookingHelpViewModel) {
        tvAirline.text = viewModel.airlineName
        // The airline name fills the first and third placeholders, and the middle one gets the
        // installed app's label.
        tvText.text = getString(
            R.string.assisted_help_text,
            viewModel.airlineName,
            requireContext().packageManager.getApplicationLabel(requireContext().applicationInfo).toString(),
            viewModel.airlineName
        )
        tvPhoneNumber.text = viewModel.phone

        // The tap goes to the presenter, which hands the number to the router's dialer.
        btnCall.setOnClickListener { presenter.phoneClicked(viewModel.phone) }
    }

    override fun createPresenter(): AssistedBookingHelpPresenter = presenter

    fun component(): AssistedBookingHelpComponent? = (activity as? AssistedBookingActivity)?.helpComponent

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

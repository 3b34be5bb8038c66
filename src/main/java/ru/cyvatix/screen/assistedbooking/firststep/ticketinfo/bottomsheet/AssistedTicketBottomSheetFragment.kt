/*
 * Shows a ticket's detail rows in a bottom sheet list. The presenter comes from the component that
 * the hosting activity exposes, and it pushes rows into the adapter through setData. The adapter
 * is built once in onCreate and survives view recreation because the instance is retained.
 * onDestroyView detaches the adapter from the list, so the longer-lived adapter does not keep the
 * old RecyclerView alive.
 */
package ru.cyvatix.screen.assistedbooking.firststep.ticketinfo.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.cyvatix.base.R
import ru.cyvatix.screen.assistedbooking.AssistedBookingActivity
import ru.cyvatix.screen.ticketdetails.TicketDetailsAdapter
import ru.cyvatix.screen.ticketdetails.TicketDetailsListenerAdapter
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsItem
import ru.cyvatix.ui.fragment.BaseMvpFragment

class AssistedTicketBottomSheetFragment :
    BaseMvpFragment<AssistedTicketBottomSheetView, AssistedTicketBottomSheetPresenter>(),
    AssistedTicketBottomSheetView {

    private lateinit var adapter: TicketDetailsAdapter

    override fun createPresenter(): AssistedTicketBottomSheetPresenter {
        // Returns the presenter already assigned in onCreate, so this must not be called before
        // that assignment.
        return getPresenter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        retainInstance = true
        super.onCreate(savedInstanceState)
        // The presenter stays null when the host is not an AssistedBookingActivity or exposes no
        // component.
        presenter = component()?.getPresenter()
        // The listener overrides nothing, so the rows rely only on the listener interface's own
        // method bodies.
        adapter = TicketDetailsAdapter(object : TicketDetailsListenerAdapter {})
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.fragment_assisted_ticket_bottom_sheet,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is attached on each new view, because onDestroyView clears it.
        requireView().findViewById<RecyclerView>(R.id.rvTicketDetails)
            .adapter = adapter
    }

    override fun setData(models: List<TicketDetailsItem>) {
        adapter.items = models
    }

    fun component() =
        (activity as? AssistedBookingActivity)?.ticketInfoBottomSheetComponent

    override fun onDestroyView() {
        view?.findViewById<RecyclerView>(R.id.rvTicketDetails)?.adapter = null
        super.onDestroyView()
    }

    companion object {

        fun create() = AssistedTicketBottomSheetFragment()
    }
}

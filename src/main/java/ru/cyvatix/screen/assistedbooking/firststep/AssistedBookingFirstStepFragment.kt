/*
 * Shows the first booking step as a RecyclerView list that the presenter drives. onCreate takes
 * the presenter from AssistedBookingActivity's firstStepComponent, restores its state and builds
 * the adapter with the presenter as listener. The presenter pushes rows through setData and asks
 * for scrolls and partial refreshes. The list's scroll position is saved in onSaveInstanceState,
 * held after the view is recreated, and applied on the next setData, once the rows exist.
 */
package ru.cyvatix.screen.assistedbooking.firststep

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.cyvatix.base.R
import ru.cyvatix.screen.assistedbooking.AssistedBookingActivity
import ru.cyvatix.ui.fragment.BaseMvpFragment
import ru.cyvatix.ui.toast.Toasts
import ru.cyvatix.utils.AndroidUtils

class AssistedBookingFirstStepFragment : BaseMvpFragment<AssistedBookingFirstStepView, AssistedBookingFirstStepPresenter>(), AssistedBookingFirstStepView {

    companion object {
        private const val RECYCLER_VIEW_STATE = "RECYCLER_VIEW_STATE"

        fun create(): AssistedBookingFirstStepFragment = AssistedBookingFirstStepFragment()
    }

    private lateinit var adapter: AssistedBookingFirstStepAdapter
    private var recyclerSavedState: Parcelable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The retained instance keeps the adapter across rotation, while the view and RecyclerView
        // are rebuilt.
        retainInstance = true
        component()?.getPresenter()?.let {
            setPresenter(it)
            // Presenter state is restored only when a saved bundle exists, that is, after
            // recreation.
            savedInstanceState?.let { safeSavedState -> it.restoreStateFromBundle(safeSavedState) }
        }
        // The presenter must implement the adapter's Listener, otherwise this cast throws
        // ClassCastException.
        adapter = AssistedBookingFirstStepAdapter(presenter as AssistedBookingFirstStepAdapter.Listener)
    }

    /**
     * Builds nothing new: it casts the presenter the base class already holds, which onCreate set
     * from the component.
     */
    override fun createPresenter(): AssistedBookingFirstStepPresenter = super.getPresenter() as AssistedBookingFirstStepPresenter

    override fun setToolbarTitle(agencyName: String) {
        toolbar?.setToolbarTitle(getString(R.string.assisted_title_buying, agencyName))
    }

    /**
     * Restoring the scroll state before any rows are bound would have nothing to position.
     * Clearing it afterwards makes only the first data load after recreation jump back, not later
     * updates.
     */
    override fun setData(data: List<AssistedBookingFirstStepItem>) {
        adapter.setItems(data)
        adapter.notifyDataSetChanged()
        recyclerSavedState?.let {
            requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager?.onRestoreInstanceState(it)
            recyclerSavedState = null
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_assisted_first_step, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val recyclerView: RecyclerView = requireView().findViewById(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context)
        // The state is only held here. setData applies it once the adapter has rows.
        if (savedInstanceState != null && savedInstanceState.containsKey(RECYCLER_VIEW_STATE)) {
            recyclerSavedState = savedInstanceState.getParcelable(RECYCLER_VIEW_STATE)
        }
        recyclerView.adapter = adapter
    }

    override fun onDestroyView() {
        // The adapter lives on with the retained fragment, so it is detached from the RecyclerView
        // that is being destroyed.
        view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter = null
        AndroidUtils.hideSoftKeyboard(activity)
        super.onDestroyView()
    }

    override fun scrollToItem(position: Int) {
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager?.scrollToPosition(position)
    }

    override fun onBackPressed(): Boolean {
        presenter.onBackPressed()
        // The presenter hears about back first, and the base class still decides whether the press
        // was consumed.
        return super.onBackPressed()
    }

    override fun notifyDataChange() {
        adapter.notifyDataSetChanged()
    }

    override fun notifyPassengersFooterChanged() {
        adapter.notifyPassengersFooterChanged()
    }

    override fun showNoInternetMessage() {
        Toasts.showNoInternet(activity)
    }

    override fun showError() {
        Toast.makeText(context, R.string.assisted_booking_error, Toast.LENGTH_SHORT).show()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        val recyclerView = view?.findViewById<RecyclerView>(R.id.recyclerView)
        // With no view present, the still-pending recyclerSavedState is written instead, so a
        // restored position is not dropped by a second save.
        outState.putParcelable(RECYCLER_VIEW_STATE, recyclerView?.layoutManager?.onSaveInstanceState() ?: recyclerSavedState)
        presenter.saveStateToBundle(outState)
        super.onSaveInstanceState(outState)
    }

    /**
     * Returns null when the host is not AssistedBookingActivity. onCreate then skips setting the
     * presenter.
     */
    fun component(): AssistedBookingFirstStepComponent? = (activity as? AssistedBookingActivity)?.firstStepComponent
}

/*
 * Hosts the booking confirmation screen: it renders the view model in a recycler list and pushes
 * user actions into a relay that the presenter reads. The component must be set through create or
 * restored from a snapshot before the view is created, because the presenter and the router both
 * come from it. The router is given the activity in onViewCreated and released in onDestroyView,
 * so its use follows the view's lifetime.
 */
package com.calbelor.ui.screen.hotel.confirmation

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calbelor.core.R
import com.calbelor.ui.Dialogs
import com.calbelor.ui.Toasts
import com.calbelor.ui.fragment.BaseMvpFragment
import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.utils.MonkeySafeClickListener

class BookingConfirmFragment : BaseMvpFragment<BookingConfirmView, BookingConfirmPresenter, BookingConfirmFragment.Snapshot>(), BookingConfirmView {

    /**
     * The adapter gets this same relay, so row actions and the confirm button feed one stream of
     * actions.
     */
    override val viewActions: PublishRelay<BookingConfirmView.Action> = PublishRelay.create()

    private val adapter = BookingConfirmAdapter(viewActions)

    /**
     * Set by create or by restoreStateFromSnapshot; since it is lateinit, reading it before either
     * of those runs throws.
     */
    lateinit var component: BookingConfirmComponent

    @LayoutRes
    override fun getLayoutId(): Int = R.layout.hl_fragment_booking_confirm

    override fun createPresenter(): BookingConfirmPresenter = component.presenter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        component.router().onActivityCreated(activity)
        requireView()
            .findViewById<RecyclerView>(R.id.recyclerView)
            .apply {
                // Inside apply this is the RecyclerView's own context; checkNotNull throws rather
                // than pass null to the layout manager.
                val context = checkNotNull(context)
                layoutManager = LinearLayoutManager(context)
                // The qualified this is needed because inside apply a bare adapter names the
                // RecyclerView's property.
                adapter = this@BookingConfirmFragment.adapter
            }
        requireView()
            .findViewById<Button>(R.id.confirmButton)
            .setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    viewActions.accept(BookingConfirmView.Action.OnConfirm)
                }
            })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        component.router().onActivityDestroyed()
    }

    override fun bindTo(model: BookingConfirmViewModel) {
        adapter.bind(model)
    }

    override fun showChangeCurrencyDialog() {
        // Nothing is shown while the fragment has no activity; the dialog callback pushes
        // OnRetrySearchClick, which the presenter turns into a return to the search form.
        activity?.let {
            Dialogs.showCurrencyChangedRestartSearchDialog(it) {
                viewActions.accept(BookingConfirmView.Action.OnRetrySearchClick)
            }
        }
    }

    override fun showNetworkError() {
        context?.let {
            Toasts.showNetworkError(it)
        }
    }

    /**
     * The snapshot holds only the component, so a restored fragment gets the same component and
     * thus the same presenter source back.
     */
    override fun takeSnapshot(): Snapshot = Snapshot(component)

    override fun restoreStateFromSnapshot(snapshot: Snapshot) {
        component = snapshot.component
    }

    class Snapshot(val component: BookingConfirmComponent)

    companion object {

        fun create(component: BookingConfirmComponent): BookingConfirmFragment =
            BookingConfirmFragment().apply {
                this.component = component
            }
    }
}

/*
 * Shows the browser help sheet as a radio list and turns each picked item into a
 * BrowserFeedbackType, which it pushes through a relay that the presenter subscribes to. The
 * presenter comes from the component. Either create or snapshot restore writes the component, and
 * it must be set before createPresenter runs. The presenter calls back to set the support label,
 * launch the email intent or show a thank-you toast.
 */
package com.calbelor.ui.screen.hotel.browser.help

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.calbelor.core.R
import com.calbelor.ui.Toasts
import com.calbelor.ui.fragment.BaseMvpFragment
import com.calbelor.ui.view.choice.SingleChoiceRadioButton
import com.calbelor.ui.view.choice.SingleChoiceRadioGroup
import com.jakewharton.rxrelay2.PublishRelay

class BrowserHelpFragment :
    BaseMvpFragment<BrowserHelpMvpView, BrowserHelpPresenter, BrowserHelpFragment.Snapshot>(),
    BrowserHelpMvpView {

    companion object {
        fun create(component: BrowserHelpComponent): BrowserHelpFragment =
            BrowserHelpFragment().also {
                it.component = component
            }
    }

    data class Snapshot(val component: BrowserHelpComponent)

    /**
     * Reading this before create or restoreStateFromSnapshot has assigned it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var component: BrowserHelpComponent

    private val actions = PublishRelay.create<BrowserFeedbackType>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Maps the checked button id to its feedback type. Any id not listed here throws, so a new
        // button in the layout needs its own branch.
        view.findViewById<SingleChoiceRadioGroup>(R.id.helpGroup).onItemCheckedListener = {
            val actions = when (it) {
                R.id.wrongPrice -> BrowserFeedbackType.WrongPriceClicked
                R.id.offerOutdated -> BrowserFeedbackType.OfferOutdatedClicked
                R.id.gateComplicated -> BrowserFeedbackType.GateComplicatedClicked
                R.id.bookingError -> BrowserFeedbackType.BookingErrorClicked
                R.id.loadingError -> BrowserFeedbackType.LoadingErrorClicked
                R.id.support -> BrowserFeedbackType.SupportClicked
                else -> throw UnsupportedOperationException("Unknown help item")
            }
            this.actions.accept(actions)
        }
    }

    override fun getLayoutId() = R.layout.hl_fragment_browser_help

    override fun getActions(): PublishRelay<BrowserFeedbackType> = actions

    override fun bindAppName(appName: String) {
        // Uses view!!, so this only works while the fragment's view exists, as when the presenter
        // binds during attach.
        view!!.findViewById<SingleChoiceRadioButton>(R.id.support).setText(
            getString(R.string.hl_browser_help_support, appName))
    }

    override fun sendFeedbackEmail(intent: Intent) {
        startActivity(intent)
    }

    override fun showFeedbackThanks() {
        Toasts.showBrowserFeedbackThankYou(requireContext())
    }

    override fun createPresenter(): BrowserHelpPresenter = component.presenter()

    override fun takeSnapshot() = Snapshot(component = component)

    override fun restoreStateFromSnapshot(snapshot: Snapshot) {
        component = snapshot.component
    }
}

/*
 * Shows a confirm and cancel dialog that turns button clicks and its own dismissal into view
 * actions, pushed through a relay for the presenter to consume. The presenter comes from the
 * component, so the component must be set before createPresenter runs; create sets it right after
 * construction. The snapshot carries the component, so a restored dialog gets it back before it
 * needs a presenter again.
 */
package com.calbelor.ui.screen.hotel.browser.help.external

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.Button
import com.calbelor.core.R
import com.calbelor.ui.fragment.BaseMvpDialogFragment
import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.utils.MonkeySafeClickListener

class ExternalBrowserDialog : BaseMvpDialogFragment<ExternalBrowserView, ExternalBrowserPresenter, ExternalBrowserDialog.Snapshot>(),
    ExternalBrowserView {

    /**
     * Being lateinit, reading this before create or restoreStateFromSnapshot has set it throws.
     */
    lateinit var component: ExternalBrowserComponent

    /**
     * PublishRelay delivers only to current subscribers, so an action accepted before the
     * presenter subscribes is dropped.
     */
    override val viewActions: PublishRelay<ExternalBrowserView.ViewAction> = PublishRelay.create()

    override fun createPresenter() = component.presenter()

    override fun getLayoutId() = R.layout.hl_external_browser_dialog

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<Button>(R.id.confirmButton).setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                viewActions.accept(ExternalBrowserView.ViewAction.OnConfirmClicked)
            }
        })
        requireView().findViewById<Button>(R.id.cancelButton).setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                viewActions.accept(ExternalBrowserView.ViewAction.OnCancelClicked)
            }
        })
    }

    override fun onDismiss(di: DialogInterface) {
        // Sent on every dismissal, including one the presenter requests after confirm or cancel,
        // and before the base handling runs.
        viewActions.accept(ExternalBrowserView.ViewAction.OnDismissed)
        super.onDismiss(di)
    }

    /**
     * Only the component is saved, since it is all the dialog needs to build its presenter again.
     */
    override fun takeSnapshot() = Snapshot(component)

    override fun restoreStateFromSnapshot(snapshot: Snapshot) {
        component = snapshot.component
    }

    data class Snapshot(
        val component: ExternalBrowserComponent
    )

    companion object {

        val TAG: String = ExternalBrowserDialog::class.java.simpleName

        fun create(component: ExternalBrowserComponent) = ExternalBrowserDialog()
            .also { it.component = component }
    }
}

/*
 * Hosts the account list. The presenter pushes view models through bindTo into an
 * AccountInfoAdapter, and the adapter's click relay is handed back as the view's actions. The
 * fragment also lets the presenter start intents and show a GDPR error toast. As on the about-us
 * screen, the component is kept in a Snapshot across restores.
 */
package com.calbelor.feature.profile.account

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calbelor.feature.profile.R
import com.calbelor.ui.Toasts
import com.calbelor.ui.fragment.BaseMvpFragment
import io.reactivex.Observable

internal class AccountInfoFragment :
    BaseMvpFragment<AccountInfoMvpView, AccountInfoPresenter, AccountInfoFragment.Snapshot>(),
    AccountInfoMvpView {

    override fun getLayoutId(): Int =
        R.layout.hl_fragment_account_info

    /**
     * Created in injectDependencies and again in restoreStateFromSnapshot; onViewCreated needs one
     * of them to have run.
     */
    private lateinit var accountInfoAdapter: AccountInfoAdapter

    /**
     * Set only by create or restoreStateFromSnapshot, so createPresenter throws if neither has
     * run.
     */
    private lateinit var component: AccountInfoComponent

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.recyclerView).run {
            layoutManager = LinearLayoutManager(context)
            adapter = accountInfoAdapter
            // The list's size changes whenever bindTo inserts or removes rows.
            setHasFixedSize(false)
        }
    }

    override fun injectDependencies() {
        accountInfoAdapter = AccountInfoAdapter()
    }

    override fun createPresenter(): AccountInfoPresenter {
        return component.presenter()
    }

    override fun observeViewActions(): Observable<AccountInfoMvpView.ViewAction> {
        // Returns the relay of whichever adapter instance is current at call time.
        return accountInfoAdapter.observeViewActions()
    }

    override fun bindTo(models: List<AccountInfoMvpView.ViewModel>) {
        accountInfoAdapter.bindTo(models)
    }

    override fun startIntent(intent: Intent) {
        startActivity(intent)
    }

    override fun showGdprError() {
        // requireContext throws if the fragment is not attached.
        Toasts.showGdprError(requireContext())
    }

    override fun takeSnapshot(): Snapshot {
        return Snapshot(component)
    }

    override fun restoreStateFromSnapshot(snapshot: Snapshot) {
        component = snapshot.component
        accountInfoAdapter = AccountInfoAdapter()
    }

    data class Snapshot(val component: AccountInfoComponent)

    companion object {
        fun create(component: AccountInfoComponent): AccountInfoFragment {
            val fragment = AccountInfoFragment()
            fragment.component = component
            return fragment
        }
    }
}

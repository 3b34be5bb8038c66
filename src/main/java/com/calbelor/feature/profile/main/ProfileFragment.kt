/*
 * Hosts the profile list and carries the presenter's commands to the screen. The presenter pushes
 * view models through bindTo and calls the navigation methods. Row taps and dialog dismissals flow
 * back through one PublishRelay exposed by viewActions. The DI component is built in create and
 * carried across recreation in a Snapshot.
 */
package com.calbelor.feature.profile.main

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calbelor.feature.profile.R
import com.calbelor.feature.profile.di.DaggerProfileFeatureComponent
import com.calbelor.feature.profile.di.ProfileFeatureComponent
import com.calbelor.feature.profile.di.ProfileFeatureDependencies
import com.calbelor.ui.Dialogs
import com.calbelor.ui.dialog.OnDismissDialogListener
import com.calbelor.ui.fragment.BaseMvpFragment
import com.calbelor.utils.GooglePlayPage
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable

class ProfileFragment : BaseMvpFragment<ProfileMvpView, ProfilePresenter, ProfileFragment.Snapshot>(), ProfileMvpView {

    private lateinit var component: ProfileFeatureComponent

    /**
     * Shared by every row delegate and by the search dialog. PublishRelay keeps no value, so
     * actions emitted while nothing subscribes are lost.
     */
    private val viewActions = PublishRelay.create<ProfileMvpView.ViewAction>()
    private val profileAdapter = ProfileAdapter(viewActions)

    override fun getLayoutId() = R.layout.hl_fragment_profile

    /**
     * Reads the lateinit component, which create or restoreStateFromSnapshot must have set first,
     * or the read throws.
     */
    override fun createPresenter(): ProfilePresenter = component.profilePresenter()

    override fun bindTo(viewModel: ProfileMvpView.ProfileViewModel) {
        profileAdapter.bindTo(viewModel.items)
    }

    override fun viewActions(): Observable<ProfileMvpView.ViewAction> = viewActions

    override fun toGooglePlay() {
        // checkNotNull throws IllegalStateException if the fragment has no context, for example
        // after detach.
        GooglePlayPage.open(checkNotNull(context))
    }

    override fun sendFeedbackEmail(intent: Intent) {
        startActivity(intent)
    }

    override fun showSearchPrefsChangedNotification() {
        // Dismissing the dialog, by any path that fires the listener, asks the presenter to
        // restart the search.
        Dialogs.showSearchPrefsChangedDialog(requireActivity(), OnDismissDialogListener {
            viewActions.accept(ProfileMvpView.ViewAction.OnRestartSearchRequested)
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.view!!.findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(context)
        this.view!!.findViewById<RecyclerView>(R.id.recyclerView).adapter = profileAdapter
    }

    override fun onDestroyView() {
        // The adapter lives as long as the fragment, so it is unhooked from the RecyclerView while
        // the view still exists, to stop it keeping a reference to the destroyed view.
        view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter = null
        super.onDestroyView()
    }

    override fun takeSnapshot(): Snapshot = Snapshot(component)

    override fun restoreStateFromSnapshot(snapshot: Snapshot) {
        component = snapshot.component
    }

    data class Snapshot(val component: ProfileFeatureComponent)

    companion object {

        fun create(dependencies: ProfileFeatureDependencies) = ProfileFragment().apply {
            component = DaggerProfileFeatureComponent.builder()
                .profileFeatureDependencies(dependencies)
                .build()
        }
    }
}

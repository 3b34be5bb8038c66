/*
 * Shows the about-us layout and turns taps on its license view into LicenseClicked actions on a
 * relay that the presenter observes. The presenter comes from an AboutUsComponent passed to
 * create. That component is carried in a Snapshot, so restoreStateFromSnapshot can put it back
 * when the fragment is restored.
 */
package com.calbelor.feature.profile.aboutus

import android.os.Bundle
import android.view.View
import com.calbelor.feature.profile.R
import com.calbelor.ui.fragment.BaseMvpFragment
import com.calbelor.ui.view.TintedTextView
import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.utils.MonkeySafeClickListener
import io.reactivex.Observable

internal class AboutUsFragment : BaseMvpFragment<AboutUsMvpView, AboutUsPresenter, AboutUsFragment.Snapshot>(),
    AboutUsMvpView {

    override fun getLayoutId(): Int =
        R.layout.hl_fragment_about_us
    /**
     * PublishRelay keeps no history, so taps made before the presenter subscribes are dropped.
     */
    private val viewActionsStream = PublishRelay.create<AboutUsMvpView.ViewAction>()
    /**
     * Set only by create or restoreStateFromSnapshot; createPresenter and takeSnapshot throw if
     * neither has run first.
     */
    private lateinit var component: AboutUsComponent

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TintedTextView>(R.id.licenseView).setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                viewActionsStream.accept(AboutUsMvpView.ViewAction.LicenseClicked)
            }
        })
    }

    override fun observeViewActions(): Observable<AboutUsMvpView.ViewAction> {
        return viewActionsStream
    }

    override fun createPresenter(): AboutUsPresenter {
        return component.presenter()
    }

    override fun takeSnapshot(): Snapshot {
        return Snapshot(component)
    }

    override fun restoreStateFromSnapshot(snapshot: Snapshot) {
        component = snapshot.component
    }

    data class Snapshot(val component: AboutUsComponent)

    companion object {
        fun create(component: AboutUsComponent): AboutUsFragment {
            val fragment = AboutUsFragment()
            fragment.component = component
            return fragment
        }
    }
}

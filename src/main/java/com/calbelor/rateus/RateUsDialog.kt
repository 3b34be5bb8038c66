/*
 * Hosts the rate-us screen as a fragment that only relays user input and carries out display
 * commands for its presenter. Every tap and rating from the dim background, the emoji and star
 * controls and the two buttons is pushed as a ViewAction into one relay, which the presenter reads
 * through observeViewActions. The presenter in turn drives the title, the confirm button,
 * star-or-emoji mode, the store page and the email intent through the RateUsMvpView methods. The
 * Dagger component must be set, by create or by snapshot restore, before createPresenter reads it.
 */
package com.calbelor.rateus

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.calbelor.rateus.view.EmojiRateView
import com.calbelor.rateus.view.StarsRateView
import com.calbelor.ui.fragment.BaseMvpFragment
import com.calbelor.utils.GooglePlayPage
import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.utils.MonkeySafeClickListener
import io.reactivex.Observable

class RateUsDialog : BaseMvpFragment<RateUsMvpView, RateUsPresenter, RateUsDialog.Snapshot>(), RateUsMvpView {

    override fun getLayoutId() = R.layout.hl_fragment_rate_us_dialog

    /**
     * Set by create and replaced from a restored Snapshot; reading it before either has run
     * throws, because it is lateinit.
     */
    lateinit var component: RateUsFeatureComponent

    /**
     * A PublishRelay never terminates, so no view action can end the presenter's subscription, and
     * actions emitted while nothing is subscribed are dropped.
     */
    private val viewActionsStream = PublishRelay.create<RateUsMvpView.ViewAction>()

    companion object {
        fun create(dependencies: RateUsFeatureDependencies) = RateUsDialog().apply {
            component = DaggerRateUsFeatureComponent.builder()
                .rateUsFeatureDependencies(dependencies)
                .build()
        }
    }

    override fun createPresenter() = component.screenPresenter()

    override fun observeViewActions(): Observable<RateUsMvpView.ViewAction> = viewActionsStream

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<FrameLayout>(R.id.dimView).setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                viewActionsStream.accept(RateUsMvpView.ViewAction.OnTouchedOutside)
            }
        })
        // Both rating views emit the same OnRated action, so the presenter cannot tell which one
        // was used.
        requireView().findViewById<EmojiRateView>(R.id.emojiRateView).onRateListener = { rateValue: Int ->
            viewActionsStream.accept(RateUsMvpView.ViewAction.OnRated(rateValue))
        }
        requireView().findViewById<StarsRateView>(R.id.starsRateView).onRateListener = { rateValue: Int ->
            viewActionsStream.accept(RateUsMvpView.ViewAction.OnRated(rateValue))
        }
        requireView().findViewById<TextView>(R.id.confirmButton).setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                viewActionsStream.accept(RateUsMvpView.ViewAction.OnConfirmed)
            }
        })
        requireView().findViewById<TextView>(R.id.laterButton).setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                viewActionsStream.accept(RateUsMvpView.ViewAction.OnLaterClicked)
            }
        })
    }

    override fun showConfirmButton(text: String) {
        requireView().findViewById<TextView>(R.id.confirmButton).text = text
        requireView().findViewById<TextView>(R.id.confirmButton).isVisible = true
    }

    override fun starsMode(stars: Boolean) {
        requireView().findViewById<StarsRateView>(R.id.starsRateView).isVisible = stars
        requireView().findViewById<EmojiRateView>(R.id.emojiRateView).isVisible = !stars
    }

    override fun showTitle(title: String) {
        requireView().findViewById<TextView>(R.id.titleTextView).text = title
    }

    override fun openGooglePlay() {
        GooglePlayPage.open(requireActivity(), requireActivity().packageName)
    }

    override fun sendMessage(emailIntent: Intent) {
        startActivity(emailIntent)
    }

    /**
     * The component travels in the snapshot so that a restored fragment can still build its
     * presenter.
     */
    override fun takeSnapshot() = Snapshot(component)

    override fun restoreStateFromSnapshot(snapshot: Snapshot) {
        this.component = snapshot.component
    }

    class Snapshot(val component: RateUsFeatureComponent)

}

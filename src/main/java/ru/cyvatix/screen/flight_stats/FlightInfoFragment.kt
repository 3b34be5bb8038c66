/*
 * A screen that shows details for one flight, switching between a progress indicator, a flight
 * info panel and an empty view as the presenter calls showProgress, showInfo or showNoInfo. The
 * flight, trip class and segment position are put on the fragment by create and copied to the
 * presenter in onCreate, after the component supplies that presenter. Fade-out animators started
 * while loading are kept in fields so that a later result can cancel them before showing its own
 * view. The root view's height is animated to fit the info panel once the panel has been laid out.
 */
package ru.cyvatix.screen.flight_stats

import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import ru.cyvatix.base.R
import ru.cyvatix.core.search.`object`.Flight
import ru.cyvatix.ui.fragment.BaseMvpFragment
import ru.cyvatix.utils.extentions.appear
import ru.cyvatix.utils.extentions.fadeIn
import ru.cyvatix.utils.extentions.fadeOut

class FlightInfoFragment : BaseMvpFragment<FlightInfoView, FlightInfoPresenter>(), FlightInfoView {

    companion object {
        /**
         * Sets values on plain properties rather than in arguments; with isRetainInstance they
         * stay on the same instance across configuration changes.
         */
        fun create(
            flight: Flight,
            tripClass: String,
            segmentPositionInList: Int,
        ): FlightInfoFragment {
            return FlightInfoFragment().apply {
                this.flight = flight
                this.tripClass = tripClass
                this.segmentPositionInList = segmentPositionInList
            }
        }
    }

    lateinit var component: FlightInfoComponent

    lateinit var flight: Flight
    lateinit var tripClass: String
    var segmentPositionInList: Int = 0
    var emptyViewAnimator: Animator? = null
    var flightInfoAnimator: Animator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The component must exist before its presenter is taken, and the presenter must be set
        // before its properties are assigned.
        createComponent()
        isRetainInstance = true
        setPresenter(component.flightInfoPresenter())
        presenter.flight = flight
        presenter.tripClass = tripClass
        presenter.segmentPositionInList = segmentPositionInList
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_flight_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hides the panel only on a fresh view, so that showInfo can reveal it later.
        if (savedInstanceState == null) {
            val flightInfoLayout: FlightInfoLayout = requireView().findViewById(R.id.flightInfo)
            flightInfoLayout.visibility = View.INVISIBLE
        }
    }

    override fun onDestroyView() {
        // Stops panel animations before the view is torn down.
        val flightInfoLayout: FlightInfoLayout = requireView().findViewById(R.id.flightInfo)
        flightInfoLayout.cancelAnimations()
        super.onDestroyView()
    }

    override fun onDestroy() {
        presenter.sendStatsFlightInfoClosedEvent()
        super.onDestroy()
    }

    /**
     * Returns the presenter that onCreate already set, so no second instance is built.
     */
    override fun createPresenter(): FlightInfoPresenter {
        return presenter
    }

    override fun showProgress() {
        requireView().findViewById<ProgressBar>(R.id.progress).fadeIn()
        // Keeps the fade-out animator so showNoInfo can cancel it before fading the empty view
        // back in.
        emptyViewAnimator = requireView().findViewById<LinearLayout>(R.id.emptyView).fadeOut()
        val flightInfoLayout: FlightInfoLayout = requireView().findViewById(R.id.flightInfo)
        flightInfoAnimator = flightInfoLayout.fadeOut(View.INVISIBLE)
    }

    override fun showInfo(flightInfoViewModel: FlightInfoViewModel) {
        requireView().findViewById<ProgressBar>(R.id.progress).fadeOut()
        val flightInfoLayout: FlightInfoLayout = requireView().findViewById(R.id.flightInfo)
        // Cancels a pending fade-out so it cannot hide the panel again after appear.
        flightInfoAnimator?.cancel()
        flightInfoLayout.appear()
        flightInfoLayout.setData(flightInfoViewModel)
        flightInfoLayout.animateAppearance()
        view?.let { content ->
            // Once laid out, resize the root to fit the flight info plus its own padding
            flightInfoLayout.post {
                animateHeight(
                    view = content,
                    height = flightInfoLayout.height + content.paddingBottom + content.paddingTop
                )
            }
        }
    }

    override fun showNoInfo() {
        // GONE removes the panel from layout, unlike the INVISIBLE used elsewhere.
        requireView().findViewById<FlightInfoLayout>(R.id.flightInfo).visibility = View.GONE
        requireView().findViewById<ProgressBar>(R.id.progress).fadeOut()
        emptyViewAnimator?.cancel()
        requireView().findViewById<LinearLayout>(R.id.emptyView).fadeIn()
    }

    fun animateHeight(view: View, height: Int) {
        // Animates from the current height to the target over 500 ms; for example, going from 300
        // to 520 sets layoutParams.height on each frame (300, then about 410, then 520) and asks
        // for a new layout each time.
        ValueAnimator.ofInt(view.height, height).apply {
            addUpdateListener {
                view.layoutParams.height = (animatedValue as Int)
                view.requestLayout()
            }
            duration = 500
            start()
        }
    }

    fun createComponent() {
        component = DaggerFlightInfoComponent.builder()
            .appComponent(appComponent())
            .build()
    }
}

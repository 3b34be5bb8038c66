/*
 * Screen showing a journey's information list, driven by JourneyInfoPresenter through the
 * JourneyInfoContract.View methods. onCreate builds the injection component, takes the presenter
 * from it and hands the presenter the journey id and the direction to open before any view exists.
 * onViewCreated then wires the list view's callbacks (direction picks, notification toggle,
 * settings and displayed items) to presenter methods. Progress and content are swapped by toggling
 * the visibility of two containers.
 */
package ru.cyvatix.screen.journeyinfo.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import ru.cyvatix.base.R
import ru.cyvatix.di.AppComponent
import ru.cyvatix.di.FragmentModule
import ru.cyvatix.screen.journeyinfo.fragment.model.JourneyInfoViewModel
import ru.cyvatix.screen.journeyinfo.list.adapter.JourneyInfoListItem
import ru.cyvatix.screen.journeyinfo.list.adapter.JourneySettingsListener
import ru.cyvatix.screen.journeyinfo.list.view.JourneyInfoListView
import ru.cyvatix.ui.fragment.BaseMvpFragment
import ru.cyvatix.ui.toast.Toasts

class JourneyInfoFragment : BaseMvpFragment<JourneyInfoContract.View, JourneyInfoPresenter>(),
    JourneyInfoContract.View {

    /**
     * This is set in onCreate and cleared in onDestroy.
     */
    private var component: JourneyInfoComponent? = null

    /**
     * This is kept in a field rather than in the arguments bundle, and it reaches the presenter in
     * loadJourneyWithDirection.
     */
    private var directionIdToOpen: String? = null

    /**
     * The list view is looked up on each call, so the view must already exist, because requireView
     * throws otherwise.
     */
    override fun setData(vm: JourneyInfoViewModel) {
        requireView().findViewById<JourneyInfoListView>(R.id.journeyInfoListView).setData(vm.items)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The instance is retained across configuration changes, so onCreate, the component build
        // and the presenter hand-off do not run again on rotation.
        retainInstance = true
        val builder = DaggerJourneyInfoComponent.builder()
        builder.appComponent(AppComponent.get())
        builder.fragmentModule(FragmentModule(this))

        // The presenter is assigned here so that createPresenter can return this same instance
        // instead of building a new one.
        component = builder.build().also {
            it?.let { presenter = it.getJourneyInfoPresenter() }
        }

        // This runs after the presenter is set, so the ids reach the presenter before any view is
        // attached.
        loadJourneyWithDirection()
    }

    override fun onDestroy() {
        component = null
        super.onDestroy()
    }

    override fun createPresenter(): JourneyInfoPresenter {
        return presenter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_journey_directions, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpListeners()
    }

    /**
     * The content container and the progress container are shown one at a time, and
     * hideProgressBar reverses this.
     */
    override fun showProgressBar() {
        requireView().findViewById<FrameLayout>(R.id.container).visibility = View.GONE
        requireView().findViewById<FrameLayout>(R.id.progressBarContainer).visibility = View.VISIBLE
    }

    override fun hideProgressBar() {
        requireView().findViewById<FrameLayout>(R.id.container).visibility = View.VISIBLE
        requireView().findViewById<FrameLayout>(R.id.progressBarContainer).visibility = View.GONE
    }

    override fun showGeneralError(throwable: Throwable) {
        Toasts.Discover.showGeneralError(activity, throwable)
    }

    override fun showDirectionsError(throwable: Throwable) {
        Toasts.Discover.showDirectionsError(activity, throwable)
    }

    fun loadJourneyWithDirection() {
        // Missing arguments or a missing id leave the presenter's journey id untouched, while the
        // direction to open is passed even when it is null.
        val journeyId = if (arguments != null) requireArguments().getString(EXTRA_JOURNEY_ID) else null
        if (journeyId != null) {
            presenter.setJourneyId(journeyId)
        }
        presenter.setDirectionIdToOpen(directionIdToOpen)
    }

    fun createJourneySettingsListener(): JourneySettingsListener =
        object : JourneySettingsListener {
            override fun onToggleNotificationsClicked() {
                presenter.onToggleNotificationsClicked()
            }

            override fun onSettingsClicked() {
                presenter.onSettingsButtonClicked()
            }
        }

    fun createJourneyDirectionSelectedListener(): JourneyDirectionSelectedListener =
        object : JourneyDirectionSelectedListener {
            override fun onJourneyDirectionSelected(journeyId: String, directionId: String) {
                presenter.onDirectionSelected(journeyId, directionId)
            }
        }

    fun setUpListeners() {
        val dirListener = createJourneyDirectionSelectedListener()
        val journeyInfoListView = requireView().findViewById<JourneyInfoListView>(R.id.journeyInfoListView)
        journeyInfoListView.setDirectionSelectedListener(dirListener)
        journeyInfoListView.setJourneySettingsListener(createJourneySettingsListener())
        // Each batch of displayed items is forwarded to presenter.preloadDirectionVariants.
        setItemDisplayListener { items -> presenter.preloadDirectionVariants(items) }
    }

    fun setItemDisplayListener(listener: (List<JourneyInfoListItem>) -> Unit) {
        requireView().findViewById<JourneyInfoListView>(R.id.journeyInfoListView).setItemsDisplayListener(listener)
    }

    companion object {
        private const val EXTRA_JOURNEY_ID = "extra_journey_id"

        /**
         * Only the journey id goes into the arguments bundle; the optional direction id is set
         * directly on the new instance.
         */
        fun create(journeyId: String, directionIdToOpen: String? = null): JourneyInfoFragment {
            val fragment = JourneyInfoFragment()
            val args = Bundle().apply {
                putString(EXTRA_JOURNEY_ID, journeyId)
            }
            fragment.directionIdToOpen = directionIdToOpen
            fragment.arguments = args
            return fragment
        }
    }
}

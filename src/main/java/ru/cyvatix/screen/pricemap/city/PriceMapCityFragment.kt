/*
 * Shows one price-map direction as an overlay screen: the travel dates, the price on the search
 * button, the destination city, its country name loaded in the background, and a city image sized
 * to the header. The direction is serialized into the arguments by create and read back once in
 * onCreate. Buttons either navigate through the activity's router or post events on the shared
 * Otto bus. The fragment receives bus events only between onResume and onPause, and a login seen
 * there opens journey creation once this overlay closes.
 */
package ru.cyvatix.screen.pricemap.city

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.facebook.drawee.view.SimpleDraweeView
import com.squareup.otto.Subscribe

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import ru.cyvatix.BusProvider
import ru.cyvatix.api.ImageUrlProvider
import ru.cyvatix.base.R
import ru.cyvatix.otto_events.profile.AuthStatusChangedEvent
import ru.cyvatix.repositories.profile.ProfileStorage
import ru.cyvatix.screen.common.repository.PlacesRepository
import ru.cyvatix.screen.discovery.journeycreation.JourneyCreationFragment
import ru.cyvatix.screen.discovery.journeycreation.JourneyPlaceParcelable
import ru.cyvatix.screen.pricemap.events.PriceMapDirectionSearchButtonClickedEvent
import ru.cyvatix.screen.pricemap.map.events.PriceMapChangeSearchParamsButtonClickedEvent
import ru.cyvatix.ui.activity.MainActivity
import ru.cyvatix.ui.fragment.BaseFragment
import ru.cyvatix.ui.views.ShadowButton
import ru.cyvatix.utils.DateUtils
import ru.cyvatix.utils.Hacks
import ru.cyvatix.utils.PriceUtil
import timber.log.Timber

class PriceMapCityFragment : BaseFragment() {

    companion object {
        private const val ARG_DIRECTION = "direction"

        /**
         * Use this to build the fragment; onCreate throws IllegalArgumentException when the
         * direction argument is missing.
         */
        fun create(direction: PriceMapDirectionModel): PriceMapCityFragment {
            return PriceMapCityFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_DIRECTION, direction)
                }
            }
        }
    }

    @Inject
    lateinit var placesRepository: PlacesRepository
    @Inject
    lateinit var profileStorage: ProfileStorage
    private val eventBus = BusProvider.getInstance()

    private lateinit var direction: PriceMapDirectionModel

    private val disposable = CompositeDisposable()

    /**
     * Set by onAuthStatusChanged, then read and reset by onOverlayClosed, so each set opens
     * journey creation once.
     */
    private var shouldOpenCreateJourneyScreen = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appComponent().inject(this)
        // Keeping the instance across activity recreation preserves direction, the disposables and
        // the pending flag.
        retainInstance = true

        direction = requireNotNull(arguments?.getSerializable(ARG_DIRECTION)) { "Direction data is null, create fragment with factory create(direction: PriceMapDirectionModel) method." } as PriceMapDirectionModel
    }

    override fun onResume() {
        super.onResume()
        // Auth events posted while the fragment is paused are not delivered here.
        eventBus.register(this)
    }

    override fun onPause() {
        super.onPause()
        eventBus.unregister(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_price_map_city, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Converts the year-month-day pattern into day plus full month name for display.
        val dateFrom = DateUtils.convertDateFromTo(direction.departureDate, "yyyy-MM-dd", "dd MMMM")
        val dateTo = direction.returnDate?.let {
            DateUtils.convertDateFromTo(direction.returnDate, "yyyy-MM-dd", "dd MMMM")
        }
        // A direction with a return date fills range_template with both dates; a one-way direction
        // shows only the departure date.
        if (dateTo != null) {
            requireView().findViewById<TextView>(R.id.tvDates).text = this.getString(R.string.range_template, dateFrom, dateTo)
        } else {
            requireView().findViewById<TextView>(R.id.tvDates).text = dateFrom
        }
        requireView().findViewById<ShadowButton>(R.id.btnSearch).text =
            getString(R.string.price_map_search_btn_template, PriceUtil.formatPriceWithCurrency(direction.price.toLong(), 1))
        requireView().findViewById<TextView>(R.id.tvCity).text = direction.destinationCity
        loadCountry(direction.destinationCountryCode)

        requireView().findViewById<View>(R.id.btnBack).setOnClickListener {
            // Each click handler does its work only when Hacks.needToPreventDoubleClick() returns
            // false.
            if (Hacks.needToPreventDoubleClick().not()) {
                activity?.onBackPressed()
            }
        }
        requireView().findViewById<View>(R.id.btnClose).setOnClickListener {
            if (Hacks.needToPreventDoubleClick().not()) {
                (baseActivity as MainActivity).appRouter.closeAllOverlays()
            }
        }

        requireView().findViewById<View>(R.id.btnChangeDates).setOnClickListener {
            if (Hacks.needToPreventDoubleClick().not()) {
                // Both bus buttons send the origin IATA together with the whole direction; what
                // happens next depends on the bus subscribers.
                eventBus.post(PriceMapChangeSearchParamsButtonClickedEvent(direction.originIata, direction))
            }
        }

        requireView().findViewById<View>(R.id.btnSearch).setOnClickListener {
            if (Hacks.needToPreventDoubleClick().not()) {
                eventBus.post(PriceMapDirectionSearchButtonClickedEvent(direction.originIata, direction))
            }
        }

        // Posted to the header so it runs after layout, when the header's width and height are
        // measured and can size the image request.
        requireView().findViewById<ConstraintLayout>(R.id.header).post {
            with(requireView().findViewById<SimpleDraweeView>(R.id.ivCity)) {
                // This lookup runs synchronously on the main thread.
                val cityCode = placesRepository.getCityCodeForIataSync(direction.destinationIata)
                val header = requireView().findViewById<ConstraintLayout>(R.id.header)
                setImageURI(ImageUrlProvider.cityImage(cityCode, header.width, header.height))
            }
        }

        (baseActivity as MainActivity).run {
            // With an empty overlay back stack there is nothing to go back to, so only the close
            // button remains.
            if (appRouter.overlayBackStackSize() == 0) {
                requireView().findViewById<View>(R.id.btnBack).visibility = View.GONE
            }
        }
    }

    override fun onDestroyView() {
        // clear rather than dispose, so the retained fragment's container still accepts the new
        // request made when the view is recreated.
        disposable.clear()
        super.onDestroyView()
    }

    override fun onOverlayClosed() {
        super.onOverlayClosed()

        // Journey creation waits until this overlay has closed.
        if (shouldOpenCreateJourneyScreen) {
            openCreateJourneyScreen()
            shouldOpenCreateJourneyScreen = false
        }
    }

    private fun loadCountry(countryCode: String) {
        // Fetches on the io scheduler, keeps only the name, and sets the text on the main thread;
        // errors are only logged.
        disposable.add(placesRepository.getCountryByIata(countryCode)
            .map { it.name }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ requireView().findViewById<TextView>(R.id.tvCountry).text = it }, Timber::e))
    }

    @SuppressWarnings("unused")
    @Subscribe
    fun onAuthStatusChanged(event: AuthStatusChangedEvent) {
        // The event itself is not read; only the current login state decides.
        if (profileStorage.isLoggedIn()) shouldOpenCreateJourneyScreen = true
    }

    private fun openCreateJourneyScreen() {
        // The destination goes in as a single place of type "city", together with the direction's
        // departure date and its possibly null return date.
        val places = arrayListOf(JourneyPlaceParcelable(direction.destinationIata, "city"))
        (baseActivity as MainActivity).appRouter.openOverlay(
            JourneyCreationFragment.createNewJourneyWithParams(places, direction.departureDate, direction.returnDate)
        )
    }
}

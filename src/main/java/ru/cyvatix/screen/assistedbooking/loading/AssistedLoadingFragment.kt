/*
 * Root fragment of the assisted booking flow. It shows one of three panels (progress, error or the
 * paid booking) and leaves the logic to AssistedBookingLoadingPresenter. The presenter is taken
 * from the activity's loading component and fed the booking data that create stored in the
 * fragment arguments. Retry, close and the price-changed dialog call back into the presenter,
 * which drives the screen through the AssistedBookingView methods.
 */
package ru.cyvatix.screen.assistedbooking.loading

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ru.cyvatix.base.R
import ru.cyvatix.repositories.assistedbooking.NativeAssistedType
import ru.cyvatix.screen.assistedbooking.AssistedBookingActivity
import ru.cyvatix.screen.assistedbooking.loading.payment.AssistedPaymentSuccessfulView
import ru.cyvatix.screen.assistedbooking.payment.ui.PaymentSuccessTicketView
import ru.cyvatix.ui.dialogs.assistedBooking.AssistedBookingPriceChangedDialog
import ru.cyvatix.ui.fragment.BaseMvpFragment
import ru.cyvatix.utils.BackPressable
import ru.cyvatix.utils.Hacks

/**
 * Root of the assisted booking: checks the ticket's price with the agency, then hands over to the
 * first step, or shows the booking already paid when a booking is restored.
 */
class AssistedLoadingFragment : BaseMvpFragment<AssistedBookingView, AssistedBookingLoadingPresenter>(),
    AssistedBookingView, BackPressable {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Retained, so on a configuration change the fragment is kept and onCreate, with its
        // dataReceived call, is not run again.
        retainInstance = true
        (activity as? AssistedBookingActivity)?.loadingComponent?.getPresenter()?.let { setPresenter(it) }
        // The tab may build its root without arguments; the booking then starts when opened with
        // them.
        val args = arguments ?: return
        // Missing strings and a missing list become empty. Missing numbers and booleans come back
        // as the Bundle defaults, 0 and false, so a missing RESTORE_MODE starts an ordinary
        // booking.
        presenter.dataReceived(
            searchId = args.getString(SEARCH_ID).orEmpty(),
            proposalId = args.getLong(PROPOSAL_ID),
            unifiedPrice = args.getLong(UNIFIED_PRICE),
            price = args.getDouble(PRICE),
            currency = args.getString(CURRENCY).orEmpty(),
            passengersCount = args.getInt(PASSENGERS_COUNT),
            agencyName = args.getString(AGENCY_NAME).orEmpty(),
            host = args.getString(HOST).orEmpty(),
            source = args.getString(SOURCE).orEmpty(),
            proposalSign = args.getString(PROPOSAL_SIGN).orEmpty(),
            gateKey = args.getString(GATE_KEY).orEmpty(),
            termsKey = args.getString(TERMS_KEY).orEmpty(),
            proposalTypes = args.getStringArrayList(PROPOSAL_TYPES).orEmpty(),
            restoreMode = args.getBoolean(RESTORE_MODE)
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_assisted_loading, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Progress is shown before the presenter retries, so the error panel is replaced at once.
        view.findViewById<View>(R.id.btnRetry).setOnClickListener {
            if (!Hacks.needToPreventDoubleClick()) {
                startProgress()
                presenter.onRetryButtonClicked()
            }
        }
        view.findViewById<View>(R.id.btnClose).setOnClickListener {
            if (!Hacks.needToPreventDoubleClick()) presenter.closeAssistedButtonClicked()
        }
    }

    /**
     * Returns the presenter taken from the activity's component rather than building a new one.
     */
    override fun createPresenter(): AssistedBookingLoadingPresenter = presenter

    /**
     * Back leaves the booking the ordinary way; the presenter only records it.
     */
    override fun onBackPressed(): Boolean {
        presenter.onBackPressed()
        return false
    }

    override fun setUpTitle(assistedType: NativeAssistedType?) {
        // With no type, the name part is an empty string in the formatted title.
        setTitle(getString(R.string.assisted_title_buying, assistedType?.name.orEmpty()))
    }

    override fun startProgress() {
        showOnly(R.id.llProgress)
    }

    override fun showError() {
        showOnly(R.id.llError)
    }

    override fun showPaymentSuccess(ticketModel: PaymentSuccessTicketView.PaymentSuccessTicketModel, email: String) {
        showOnly(R.id.paymentSuccessView)
        requireView().findViewById<AssistedPaymentSuccessfulView>(R.id.paymentSuccessView).setUpView(ticketModel, email)
    }

    /**
     * The user goes on at the new price or leaves the booking.
     */
    override fun showPriceChangedDialog(price: Double, currency: String) {
        // The first lambda is the continue action and the second the close action, in the order
        // AssistedBookingPriceChangedDialog.create takes them.
        createDialog(AssistedBookingPriceChangedDialog.create(price, currency,
            { presenter.continueBuyButtonClicked() }, { presenter.closeAssistedButtonClicked() }))
    }

    /**
     * Shows the panel with the given id and hides the other two; an id outside the three hides all
     * of them. requireView throws when there is no view, so this must only run between
     * onCreateView and the view's destruction.
     */
    private fun showOnly(visibleId: Int) {
        listOf(R.id.llProgress, R.id.llError, R.id.paymentSuccessView).forEach {
            requireView().findViewById<View>(it).visibility = if (it == visibleId) View.VISIBLE else View.GONE
        }
    }

    /**
     * Bundle keys shared by create and onCreate; renaming a key in one place breaks reading it in
     * the other.
     */
    companion object {
        private const val SEARCH_ID = "search_id"
        private const val PROPOSAL_ID = "proposal_id"
        private const val PASSENGERS_COUNT = "passengers_count"
        private const val UNIFIED_PRICE = "unified_price"
        private const val PRICE = "price"
        private const val CURRENCY = "currency"
        private const val HOST = "host"
        private const val SOURCE = "source"
        private const val PROPOSAL_SIGN = "proposal_sign"
        private const val GATE_KEY = "gate_key"
        private const val TERMS_KEY = "terms_key"
        private const val AGENCY_NAME = "agency_name"
        private const val PROPOSAL_TYPES = "proposal_types"
        private const val RESTORE_MODE = "restore_mode"
        private const val NATIVE_ASSISTED_TYPE = "native_assisted_type"

        /**
         * Puts all the booking data into the fragment arguments, so the fragment can be rebuilt
         * from them. needToRestoreState is stored under RESTORE_MODE.
         */
        fun create(
            searchId: String,
            proposalId: Long,
            passengersCount: Int,
            unifiedPrice: Long,
            price: Double,
            currency: String,
            host: String,
            source: String,
            proposalSign: String,
            gateKey: String,
            termsKey: String,
            agencyName: String,
            proposalTypes: List<String>,
            needToRestoreState: Boolean,
            nativeAssistedType: NativeAssistedType
        ) = AssistedLoadingFragment().apply {
            arguments = Bundle().apply {
                putString(SEARCH_ID, searchId)
                putLong(PROPOSAL_ID, proposalId)
                putInt(PASSENGERS_COUNT, passengersCount)
                putLong(UNIFIED_PRICE, unifiedPrice)
                putDouble(PRICE, price)
                putString(CURRENCY, currency)
                putString(HOST, host)
                putString(SOURCE, source)
                putString(PROPOSAL_SIGN, proposalSign)
                putString(GATE_KEY, gateKey)
                putString(TERMS_KEY, termsKey)
                putString(AGENCY_NAME, agencyName)
                // Copied into an ArrayList because Bundle only stores string lists as
                // ArrayList<String>.
                putStringArrayList(PROPOSAL_TYPES, ArrayList(proposalTypes))
                putBoolean(RESTORE_MODE, needToRestoreState)
                // Stored with putSerializable, so NativeAssistedType has to implement
                // Serializable.
                putSerializable(NATIVE_ASSISTED_TYPE, nativeAssistedType)
            }
        }
    }
}

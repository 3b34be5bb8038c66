/*
 * Runs the assisted booking flow as an activity with two kinds of launch: a fresh one carrying
 * every booking field as intent extras from create, and a crash-restore one from restore that
 * carries only a flag and rebuilds state from SharedPreferences. Dependency components sit in a
 * ComponentStorageFragment looked up by tag, and the per-screen components are taken from it
 * lazily. While the activity lives, the crash handler's callback writes repository and presenter
 * state to prefs, which a restore launch reads back and clears before reopening the loading
 * screen. The navigator is pushed into NavigatorHolder on save and popped in onCreate to survive
 * recreation.
 */
package ru.cyvatix.screen.assistedbooking

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.ixdelia.navigation.AppRouter
import com.ixdelia.navigation.ModalBottomSheetNavigation
import com.ixdelia.navigation.Navigator
import com.ixdelia.navigation.NavigatorHolder
import com.ixdelia.navigation.OverlayNavigation
import com.ixdelia.navigation.PersistentBottomSheetNavigation
import com.ixdelia.navigation.TabsNavigation
import javax.inject.Inject
import ru.cyvatix.BusProvider
import ru.cyvatix.base.R
import ru.cyvatix.di.AppComponent
import ru.cyvatix.navigation.AssistedTab
import ru.cyvatix.otto_events.browser.AssistedScreenClosedEvent
import ru.cyvatix.repositories.assistedbooking.NativeAssistedType
import ru.cyvatix.screen.assistedbooking.firststep.AssistedBookingFirstStepComponent
import ru.cyvatix.screen.assistedbooking.firststep.help.AssistedBookingHelpComponent
import ru.cyvatix.screen.assistedbooking.firststep.ticketinfo.bottomsheet.AssistedTicketBottomSheetComponent
import ru.cyvatix.screen.assistedbooking.loading.AssistedLoadingFragment
import ru.cyvatix.screen.assistedbooking.payment.PaymentComponent
import ru.cyvatix.ui.activity.BaseActivity
import ru.cyvatix.utils.AppCrashHandler
import ru.cyvatix.utils.BackPressable

class AssistedBookingActivity : BaseActivity() {

    @Inject
    lateinit var navigatorHolder: NavigatorHolder

    @Inject
    lateinit var appRouter: AppRouter

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var eventBus: BusProvider

    @Inject
    lateinit var crashHandler: AppCrashHandler

    private lateinit var navigator: Navigator

    /**
     * Each lazy value is computed on first read and then kept, including a null if the storage
     * fragment was not yet added, so these are meant to be read only after onCreate has added it.
     */
    val loadingComponent by lazy {
        dataFragment?.component?.addAssistedComponent()
    }

    val firstStepComponent: AssistedBookingFirstStepComponent? by lazy {
        dataFragment?.firstComponent
    }

    val paymentComponent: PaymentComponent? by lazy {
        dataFragment?.component?.addPaymentComponent()
    }

    val ticketInfoBottomSheetComponent: AssistedTicketBottomSheetComponent? by lazy {
        dataFragment?.component?.addTicketBottomSheetComponent()
    }

    val helpComponent: AssistedBookingHelpComponent? by lazy {
        dataFragment?.component?.addHelpComponent()
    }

    /**
     * Looked up in the fragment manager on every access rather than cached.
     */
    private val dataFragment: ComponentStorageFragment?
        get() =
            supportFragmentManager.findFragmentByTag(COMPONENT_STORAGE_TAG) as? ComponentStorageFragment

    /**
     * An open overlay wins over the current tab screen.
     */
    private val visibleFragment: Fragment?
        get() = appRouter.currentOverlay() ?: appRouter.currentScreen()

    /**
     * On a restore launch the type comes from the prefs entry that saveStateAfterCrash writes, and
     * a missing entry throws; otherwise it is the serializable extra put by create.
     */
    private fun getAssistedType(): NativeAssistedType {
        return if (intent.extras.getBoolean(RESTORE_STATE_KEY, false)) {
            NativeAssistedType.valueOf(
                sharedPreferences.getString(NATIVE_ASSISTED_TYPE, null)
                    ?: throw RuntimeException("native assisted type is null")
            )
        } else {
            intent.extras.getSerializable(NATIVE_ASSISTED_TYPE) as NativeAssistedType
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AppComponent.get().inject(this)
        // Popped on every creation so the holder does not keep it, but it is reused only when
        // there is saved state (see below).
        val newNavigator = navigatorHolder.pop(NAVIGATOR_KEY)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_assisted_booking)
        subscribeErrorTracking()

        // Adds the storage fragment only when none exists yet; commitNow makes it findable by tag
        // at once, which the code below depends on.
        if (dataFragment == null) {
            supportFragmentManager.beginTransaction()
                .add(ComponentStorageFragment.create(type = getAssistedType()), COMPONENT_STORAGE_TAG)
                .commitNowAllowingStateLoss()
        }

        appRouter.attachActivity(this)
        // Example: after a rotation savedInstanceState is non-null and the popped navigator is
        // reused; on a first launch, or if nothing was pushed, a new one is built.
        navigator = newNavigator?.takeIf { savedInstanceState != null } ?: createNavigator()
        appRouter.navigator = navigator
        // The loading screen is opened only on first creation, not when the activity is recreated
        // from saved state.
        if (savedInstanceState == null) {
            val extras = intent.extras
            // Prefs are restored before the loading fragment so the repository has its saved state
            // when restoreLoadingFragment reads sessionData.
            if (extras.getBoolean(RESTORE_STATE_KEY, false)) {
                restoreStateFromPrefs()
                restoreLoadingFragment()
            } else {
                openLoadingFragment(extras)
            }
        }
        // Reads the navigator back from the router; checkNotNull throws IllegalStateException if
        // the router holds none.
        navigator = checkNotNull(appRouter.navigator)
    }

    /**
     * Reopens the loading screen from the repository's session data with needToRestoreState set;
     * if there is no session data, nothing is opened.
     */
    private fun restoreLoadingFragment() {
        dataFragment?.component?.assistedBookingRepository?.run {
            val data = sessionData ?: return@run

            openLoadingFragment(
                searchId = data.searchId,
                proposalId = data.proposalId,
                unifiedPrice = data.unifiedPrice,
                price = data.price,
                currency = data.currency,
                passengersCount = data.passengersCount,
                host = data.host,
                source = data.source,
                proposalSign = data.proposalSign,
                gateKey = data.gateKey,
                termsKey = data.termsKey,
                agencyName = data.agencyName,
                proposalTypes = data.proposalTypes,
                nativeAssistedType = getNativeAssistedType(),
                needToRestoreState = true
            )
        }
    }

    /**
     * Reads the extras written by create; the string array is turned into the list the loading
     * screen takes.
     */
    private fun openLoadingFragment(bundle: Bundle) = openLoadingFragment(
        searchId = bundle.getString(SEARCH_ID_KEY),
        proposalId = bundle.getLong(PROPOSAL_ID_KEY),
        unifiedPrice = bundle.getLong(UNIFIED_PRICE_KEY),
        price = bundle.getDouble(PRICE_KEY),
        currency = bundle.getString(CURRENCY_KEY),
        passengersCount = bundle.getInt(PASSENGERS_COUNT_KEY),
        host = bundle.getString(HOST_KEY),
        source = bundle.getString(SOURCE_KEY),
        proposalSign = bundle.getString(PROPOSAL_SIGN_KEY),
        gateKey = bundle.getString(GATED_KEY),
        termsKey = bundle.getString(TERMS_KEY),
        agencyName = bundle.getString(AGENCY_NAME_KEY),
        proposalTypes = bundle.getStringArray(PROPOSAL_TYPES_KEY).toList(),
        nativeAssistedType = bundle.getSerializable(NATIVE_ASSISTED_TYPE) as NativeAssistedType,
    )

    /**
     * Each holder restores its state and clears its prefs right after, so the same saved state is
     * read only once.
     */
    private fun restoreStateFromPrefs() {
        dataFragment?.component?.assistedBookingRepository?.run {
            restoreStateFromPrefs()
            clearPrefs()
        }
        // Reading paymentComponent and firstStepComponent here is their first access, which
        // creates the subcomponents through the lazy delegates.
        paymentComponent?.presenter?.run {
            restoreStateFromPrefs()
            clearPrefs()
        }
        firstStepComponent?.getPresenter()?.run {
            restoreStateFromPrefs()
            clearPrefs()
        }
    }

    /**
     * Stops crash tracking before detaching, so a crash after this point does not save this
     * activity's state.
     */
    override fun onDestroy() {
        unsubscribeErrorTracking()
        appRouter.detachActivity(this)
        super.onDestroy()
    }

    /**
     * Sets the router's navigator and activity again on every resume, so navigation goes through
     * this activity while it is in front.
     */
    override fun onResume() {
        super.onResume()
        appRouter.navigator = navigator
        appRouter.attachActivity(this)
    }

    /**
     * Trace: with no modal sheet open, a visible fragment that is not BackPressable, or one whose
     * onBackPressed returns true, ends the press with nothing else done; an open modal sheet, or a
     * BackPressable returning false, hands it to appRouter.back(). super.onBackPressed is never
     * called.
     */
    override fun onBackPressed() {
        if (appRouter.isModalBottomSheetOpen() != true && (visibleFragment !is BackPressable || (visibleFragment as? BackPressable)?.onBackPressed() == true)) {
            return
        } else {
            appRouter.back()
        }
    }

    /**
     * After finishing, posts the closed event and swaps in the overlay close animation.
     */
    override fun finish() {
        super.finish()
        sendSignalToOpenAfterBuyDialogs()
        overridePendingTransition(R.anim.overlay_close_enter, R.anim.overlay_close_exit)
    }

    /**
     * Results go only to the visible fragment; the activity's own handling runs only when no
     * fragment is shown.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val fragment = visibleFragment
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Pushes the navigator for the pop in onCreate and has the router save its state.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        navigatorHolder.push(navigator, NAVIGATOR_KEY)
        appRouter.saveState()
    }

    /**
     * The callback runs saveStateAfterCrash when the crash handler reports an app crash.
     */
    private fun subscribeErrorTracking() {
        crashHandler.subscribeAppCrash { saveStateAfterCrash() }
    }

    /**
     * Uses commit, which writes synchronously, rather than apply, so the values are stored before
     * the callback returns.
     */
    @SuppressLint("ApplySharedPref")
    private fun saveStateAfterCrash() {
        dataFragment?.component?.assistedBookingRepository?.saveStateToPrefs()
        firstStepComponent?.getPresenter()?.saveStateToPrefs()
        paymentComponent?.presenter?.saveStateToPrefs()
        // The type is stored under the same key getAssistedType reads on a restore launch.
        val assistedTypeName = getAssistedType().name
        sharedPreferences.edit()
            .putBoolean(NEED_TO_RESTORE_STATE_AFTER_CRASH_KEY, true)
            .putString(NATIVE_ASSISTED_TYPE, assistedTypeName)
            .commit()
    }

    private fun unsubscribeErrorTracking() {
        crashHandler.unsubscribeAppCrash()
    }

    /**
     * Posts the event only when the repository has search params.
     */
    private fun sendSignalToOpenAfterBuyDialogs() {
        val repository = dataFragment?.component?.assistedBookingRepository
        repository?.hlSearchParams?.run {
            eventBus.post(AssistedScreenClosedEvent(this))
        }
    }

    /**
     * Arguments to AssistedLoadingFragment.create are positional and passengersCount goes before
     * unifiedPrice, unlike this method's own parameter order.
     */
    private fun openLoadingFragment(
        searchId: String,
        proposalId: Long,
        unifiedPrice: Long,
        price: Double,
        currency: String,
        passengersCount: Int,
        host: String,
        source: String,
        proposalSign: String,
        gateKey: String,
        termsKey: String,
        agencyName: String,
        proposalTypes: List<String>,
        nativeAssistedType: NativeAssistedType,
        needToRestoreState: Boolean = false
    ) {
        appRouter.openScreen(
            AssistedLoadingFragment.create(
                searchId,
                proposalId,
                passengersCount,
                unifiedPrice,
                price,
                currency,
                host,
                source,
                proposalSign,
                gateKey,
                termsKey,
                agencyName,
                proposalTypes,
                needToRestoreState,
                nativeAssistedType
            ),
            AssistedTab,
            false
        )
    }

    /**
     * Tabs render into the container, overlays, the modal sheet and the persistent sheet into
     * their own frames; two slots are left null.
     */
    private fun createNavigator(): Navigator {
        return Navigator(
            TabsNavigation(AssistedTab, R.id.container),
            OverlayNavigation(R.id.overlay_frame),
            null,
            ModalBottomSheetNavigation(R.id.bottomSheetView),
            PersistentBottomSheetNavigation(R.id.persistent_bottom_sheet_frame),
            null
        )
    }

    companion object {
        private const val SEARCH_ID_KEY = "searchId"
        private const val PROPOSAL_ID_KEY = "proposalId"
        private const val UNIFIED_PRICE_KEY = "unifiedPrice"
        private const val PRICE_KEY = "price"
        private const val CURRENCY_KEY = "currency"
        private const val PASSENGERS_COUNT_KEY = "passengersCount"
        private const val HOST_KEY = "host"
        private const val SOURCE_KEY = "source"
        private const val PROPOSAL_SIGN_KEY = "proposalSign"
        private const val GATED_KEY = "gatedKey"
        private const val TERMS_KEY = "termsKey"
        private const val AGENCY_NAME_KEY = "agencyName"
        private const val PROPOSAL_TYPES_KEY = "proposalTypes"
        /**
         * The boolean under this key picks between the fresh launch and the restore launch.
         */
        private const val RESTORE_STATE_KEY = "needToRestoreState"
        /**
         * Public, and used both as the intent extra key and as the prefs key for the type.
         */
        const val NATIVE_ASSISTED_TYPE = "nativeAssistedType"
        private const val NEED_TO_RESTORE_STATE_AFTER_CRASH_KEY = "NEED_TO_RESTORE_STATE_AFTER_CRASH"
        private const val NAVIGATOR_KEY = "assisted_booking_navigator"
        private const val COMPONENT_STORAGE_TAG = "COMPONENT_STORAGE_FRAGMENT"

        /**
         * Starts the activity for a fresh launch with the restore flag false and every field as an
         * extra, then applies the overlay open animation.
         */
        fun create(
            activity: Activity,
            searchId: String,
            unifiedPrice: Long,
            price: Double,
            currency: String,
            passengersCount: Int,
            proposalId: Long,
            host: String,
            source: String,
            proposalSign: String,
            gateKey: String,
            termsKey: String,
            agencyName: String,
            proposalTypes: List<String>,
            nativeAssistedType: NativeAssistedType,
        ) {
            val bundle = Intent(activity, AssistedBookingActivity::class.java).apply {
                putExtra(SEARCH_ID_KEY, searchId)
                putExtra(PROPOSAL_ID_KEY, proposalId)
                putExtra(UNIFIED_PRICE_KEY, unifiedPrice)
                putExtra(PRICE_KEY, price)
                putExtra(CURRENCY_KEY, currency)
                putExtra(PASSENGERS_COUNT_KEY, passengersCount)
                putExtra(HOST_KEY, host)
                putExtra(SOURCE_KEY, source)
                putExtra(PROPOSAL_SIGN_KEY, proposalSign)
                putExtra(GATED_KEY, gateKey)
                putExtra(TERMS_KEY, termsKey)
                putExtra(AGENCY_NAME_KEY, agencyName)
                putExtra(PROPOSAL_TYPES_KEY, proposalTypes.toTypedArray())
                putExtra(RESTORE_STATE_KEY, false)
                putExtra(NATIVE_ASSISTED_TYPE, nativeAssistedType)
            }
            activity.startActivity(bundle)
            activity.overridePendingTransition(R.anim.overlay_open_enter, R.anim.overlay_open_exit)
        }

        /**
         * Sends only the restore flag, so every booking field must come from what
         * saveStateAfterCrash wrote to prefs.
         */
        fun restore(activity: Activity) = with(activity) {
            val bundle = Intent(this, AssistedBookingActivity::class.java).apply {
                putExtra(RESTORE_STATE_KEY, true)
            }
            startActivity(bundle)
            activity.overridePendingTransition(R.anim.overlay_open_enter, R.anim.overlay_open_exit)
        }
    }
}

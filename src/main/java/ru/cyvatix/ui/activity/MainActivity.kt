package ru.cyvatix.ui.activity

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.calbelor.CalbelorActivityDelegateComponent
import com.calbelor.deeplink.DeeplinkResolverComponent
import com.calbelor.ui.navigation.HotelsTab
import com.ixdelia.navigation.AppRouter
import com.ixdelia.navigation.ModalBottomSheetNavigation
import com.ixdelia.navigation.Navigator
import com.ixdelia.navigation.NavigatorHolder
import com.ixdelia.navigation.OverlayNavigation
import com.ixdelia.navigation.PersistentBottomSheetNavigation
import com.ixdelia.navigation.SearchFormNavigation
import com.ixdelia.navigation.SwitchTabEvent
import com.ixdelia.navigation.Tab
import com.ixdelia.navigation.TabsNavigation
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import ru.cyvatix.ads.AdsActivityDelegate
import ru.cyvatix.base.R
import ru.cyvatix.core.remoteconfig.AsRemoteConfigRepository
import ru.cyvatix.di.AppComponent
import ru.cyvatix.hotels.HotelsSearchHelper
import ru.cyvatix.navigation.BottomBar
import ru.cyvatix.navigation.MainTabsProvider
import ru.cyvatix.preferences.AppPreferences
import ru.cyvatix.preferences.DevSettings
import ru.cyvatix.screen.initial.InitialFragment
import ru.cyvatix.search.SearchManager
import ru.cyvatix.statistics.NavigationStatisticsInteractor
import ru.cyvatix.statistics.ReferringScreenRepositoryInterface
import ru.cyvatix.ui.LaunchTypeHandlerDelegate
import ru.cyvatix.ui.dialogs.regions.RegionalSettingsViewDelegate
import ru.cyvatix.utils.BackPressable
import timber.log.Timber

/**
 * The launcher: hosts the bottom-bar tabs (from MainTabsProvider) with their overlays and bottom
 * sheets, runs the startup work through the headless InitialFragment and then hands the launch
 * intent to LaunchTypeHandlerDelegate.
 */
class MainActivity : BaseActivity(), InitialFragment.AppInitializationListener {

    @Inject
    lateinit var appRouter: AppRouter

    @Inject
    lateinit var navigatorHolder: NavigatorHolder

    @Inject
    lateinit var searchManager: SearchManager

    @Inject
    lateinit var referringScreenRepository: ReferringScreenRepositoryInterface

    @Inject
    lateinit var navigationStatisticsInteractor: NavigationStatisticsInteractor

    @Inject
    lateinit var devSettings: DevSettings

    @Inject
    lateinit var preferences: SharedPreferences

    @Inject
    lateinit var appPreferences: AppPreferences

    @Inject
    lateinit var remoteConfigRepository: AsRemoteConfigRepository

    @Inject
    lateinit var mainTabsProvider: MainTabsProvider

    @Inject
    lateinit var hotelsSearchHelper: HotelsSearchHelper

    @Inject
    lateinit var regionalSettingsViewDelegate: RegionalSettingsViewDelegate

    lateinit var launchTypeHandlerDelegate: LaunchTypeHandlerDelegate

    lateinit var navigator: Navigator

    lateinit var adsActivityDelegate: AdsActivityDelegate

    val calbelorActivityDelegate by lazy {
        CalbelorActivityDelegateComponent.get().calbelorActivityDelegate()
    }

    val deeplinkResolverViewDelegate by lazy {
        DeeplinkResolverComponent.get().deeplinkResolverViewDelegate()
    }

    private val disposables = CompositeDisposable()

    val visibleFragment: Fragment?
        get() = appRouter.currentOverlay() ?: appRouter.currentScreen()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injected first: the router and the navigator holder are used below.
        AppComponent.get().inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // A recreated activity takes back the navigator pushed in onSaveInstanceState, so the tab
        // back stacks survive.
        navigator = navigatorHolder.pop(MAIN_NAVIGATOR_KEY)?.takeIf { savedInstanceState != null } ?: createNavigator()
        appRouter.attachActivity(this)
        appRouter.navigator = navigator

        setUpBottomBar()
        observeNavigation()

        adsActivityDelegate = AdsActivityDelegate(remoteConfigRepository)
        adsActivityDelegate.onCreate(this)
        calbelorActivityDelegate.onCreate(this)
        deeplinkResolverViewDelegate.attachView(this)
        regionalSettingsViewDelegate.attachView(this)

        launchTypeHandlerDelegate = LaunchTypeHandlerDelegate(this)
        // The headless fragment is retained, so the startup work and the launch dispatch run once
        // per launch, not on every configuration change.
        val initialFragment = supportFragmentManager.findFragmentByTag(INITIAL_FRAGMENT_TAG) as InitialFragment?
        if (initialFragment == null) {
            val fragment = InitialFragment()
            fragment.setListener(this)
            supportFragmentManager.beginTransaction()
                .add(fragment, INITIAL_FRAGMENT_TAG)
                .commitNow()
        } else {
            initialFragment.setListener(this)
        }
        if (savedInstanceState != null) {
            appRouter.restoreState()
        }
    }

    /**
     * Called by InitialFragment once its startup work is started.
     */
    override fun onApplicationInitialized() {
        launchTypeHandlerDelegate.manageLaunchType()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // LaunchTypeHandlerDelegate reads links back from the activity's intent.
        setIntent(intent)
        launchTypeHandlerDelegate.onNewIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        // Another activity (the browser, assisted booking) may have taken the router meanwhile.
        appRouter.navigator = navigator
        appRouter.attachActivity(this)
        calbelorActivityDelegate.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        navigatorHolder.push(navigator, MAIN_NAVIGATOR_KEY)
        appRouter.saveState()
    }

    override fun onDestroy() {
        disposables.dispose()
        launchTypeHandlerDelegate.destroy()
        adsActivityDelegate.onDestroy()
        calbelorActivityDelegate.onDestroy()
        deeplinkResolverViewDelegate.detachView()
        regionalSettingsViewDelegate.detachView()
        appRouter.detachActivity(this)
        super.onDestroy()
    }

    override fun onBackPressed() {
        calbelorActivityDelegate.onBackPressed()
        // A visible screen that handles back itself keeps everything as it is; otherwise the
        // router closes the topmost layer, or finishes the activity when none is left.
        if (appRouter.isModalBottomSheetOpen() != true &&
            (visibleFragment as? BackPressable)?.onBackPressed() == true
        ) {
            return
        }
        appRouter.back()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        visibleFragment?.onActivityResult(requestCode, resultCode, data)
    }

    fun showInterstitial() {
        adsActivityDelegate.showInterstitial()
    }

    /**
     * Hotel links are tracked by the hotels module before LaunchTypeHandlerDelegate resolves them.
     */
    fun trackHotelsLaunch() {
        calbelorActivityDelegate.trackLaunchParams(this, intent)
    }

    /**
     * The hotels tab is left out while the developer setting turns it off.
     */
    fun tabs(): List<Tab> = mainTabsProvider.tabs.filter { it !is HotelsTab || devSettings.hotelsTabEnabled.get() }

    fun createNavigator(): Navigator = Navigator(
        TabsNavigation(tabs().first(), R.id.fragmentContainer),
        OverlayNavigation(R.id.overlayContainer),
        SearchFormNavigation(R.id.searchForm),
        ModalBottomSheetNavigation(R.id.bottomSheetView),
        PersistentBottomSheetNavigation(R.id.persistent_bottom_sheet_frame),
        PersistentBottomSheetNavigation(R.id.overlay_persistent_bottom_sheet_frame)
    )

    fun setUpBottomBar() {
        val bottomBar = findViewById<BottomBar>(R.id.bottomBar)
        bottomBar.setUpTabs(tabs())
        appRouter.currentTab()?.takeIf { it in tabs() }?.let { bottomBar.selectTab(it) }
        bottomBar.setOnTabSelectedListener { tab -> onTabSelected(tab) }
    }

    fun onTabSelected(tab: Tab) {
        navigationStatisticsInteractor.sendTabClicked(tab)
        if (tab is HotelsTab) {
            appPreferences.hotelTabOpened.set(true)
        }
        // A tap on the current tab goes back to its root, or lets the root screen handle it.
        if (appRouter.currentTab() == tab) {
            appRouter.reselectTab()
        } else {
            appRouter.switchTab(tab)
        }
    }

    /**
     * Keeps the bottom bar in step with the router, including switches made by code (deep links,
     * back), and feeds the referring-screen statistics.
     */
    fun observeNavigation() {
        appRouter.observeNavigationEvents()
            .subscribeBy(
                onError = Timber::w,
                onNext = { event ->
                    if (event is SwitchTabEvent) {
                        findViewById<BottomBar>(R.id.bottomBar).selectTab(event.tab)
                    }
                    referringScreenRepository.handleNavigationEvent(event)
                }
            )
            .addTo(disposables)
    }

    companion object {
        private const val MAIN_NAVIGATOR_KEY = "main_navigator"
        private const val INITIAL_FRAGMENT_TAG = "initial_fragment"
    }
}

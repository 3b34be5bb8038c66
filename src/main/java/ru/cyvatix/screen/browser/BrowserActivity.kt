/*
 * Hosts an in-app browser screen whose fragment is chosen from intent extras written by the
 * companion's factory methods. The activity and a Navigator are bound to AppRouter in onCreate and
 * again in each onResume, and detached in onDestroy. Back presses, the home button and activity
 * results go to the fragment the router currently shows. The navigator survives recreation through
 * NavigatorHolder, pushed when state is saved and popped in the next onCreate.
 */
package ru.cyvatix.screen.browser

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.ixdelia.navigation.AppRouter
import com.ixdelia.navigation.ModalBottomSheetNavigation
import com.ixdelia.navigation.Navigator
import com.ixdelia.navigation.NavigatorHolder
import com.ixdelia.navigation.OverlayNavigation
import com.ixdelia.navigation.TabsNavigation
import javax.inject.Inject
import ru.cyvatix.BusProvider
import ru.cyvatix.base.R
import ru.cyvatix.di.AppComponent
import ru.cyvatix.navigation.BrowserTab
import ru.cyvatix.otto_events.browser.BrowserClosedEvent
import ru.cyvatix.screen.purchase_browser.PurchaseBrowserFragment
import ru.cyvatix.ui.activity.BaseActivity
import ru.cyvatix.utils.BackPressable

class BrowserActivity : BaseActivity() {

    @Inject
    lateinit var navigatorHolder: NavigatorHolder

    @Inject
    lateinit var appRouter: AppRouter

    lateinit var navigator: Navigator

    /**
     * The router's current overlay wins over its current screen, so back presses and results reach
     * the topmost fragment.
     */
    val visibleFragment: Fragment?
        get() = appRouter.currentOverlay() ?: appRouter.currentScreen()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Fields are injected before super.onCreate, so they are already set when the base
        // activity's creation runs.
        AppComponent.get().inject(this)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.statusBarColor = ContextCompat.getColor(this, R.color.blue_0081CC)
        }

        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_browser)

        // A navigator stored in NavigatorHolder is reused only when restoring state; a fresh start
        // always builds a new one.
        navigator = navigatorHolder.pop(BROWSER_NAVIGATOR_KEY)?.takeIf { savedInstanceState != null } ?: createNavigator()
        appRouter.attachActivity(this)
        appRouter.navigator = navigator

        // Only a fresh start opens the initial screen, so recreation does not open it a second
        // time.
        if (savedInstanceState == null) {
            setUpFragment()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem) =
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

    override fun onBackPressed() {
        // Without an open bottom sheet, only a back-pressable fragment lets the screen go back
        if (appRouter.isModalBottomSheetOpen() != true) {
            if (visibleFragment !is BackPressable) {
                return
            }
            // True means the fragment consumed the press; false falls through to the router.
            if ((visibleFragment as? BackPressable)?.onBackPressed() == true) {
                return
            }
        }
        // Reached when a bottom sheet is open or the fragment declined the press;
        // BrowserClosedEvent is posted after each such router back.
        appRouter.back()
        BusProvider.getInstance().post(BrowserClosedEvent())
    }

    override fun finish() {
        super.finish()
        // Sets the overlay close animation, which has to come right after finish to apply.
        overridePendingTransition(R.anim.overlay_close_enter, R.anim.overlay_close_exit)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Fragment.onActivityResult returns Unit, so super runs only when no fragment is visible.
        visibleFragment?.onActivityResult(requestCode, resultCode, data) ?: super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Wires BrowserTab, overlays and bottom sheets to this layout's containers; the three other
     * slots stay null.
     */
    fun createNavigator(): Navigator = Navigator(
        TabsNavigation(BrowserTab, R.id.browserFragmentContainer),
        OverlayNavigation(R.id.browserOverlayContainer),
        null,
        ModalBottomSheetNavigation(R.id.browserBottomSheetContainer),
        null,
        null
    )

    override fun onDestroy() {
        // Detaches before super.onDestroy so the router stops addressing this activity.
        appRouter.detachActivity(this)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        // Rebinding on every resume, not only in onCreate, makes the router target this activity
        // again when it returns to the front.
        appRouter.navigator = navigator
        appRouter.attachActivity(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the navigator under BROWSER_NAVIGATOR_KEY for the next onCreate to take back
        // after recreation.
        navigatorHolder.push(navigator, BROWSER_NAVIGATOR_KEY)
        appRouter.saveState()
    }

    fun setUpFragment() {
        val intent = intent
        val isPurchaseUrl = intent.extras?.getBoolean("is_purchase", false) ?: false
        val url = intent.extras?.getString("url", null)
        val title = intent.extras?.getString("title", null)
        val agency = intent.extras?.getString("agency", null)
        val gate = intent.extras?.getString("gate", null)
        val fromAd = intent.extras?.getBoolean("from_ad", false) ?: false
        val isDev = intent.extras?.getBoolean("dev_browser", false) ?: false

        // Dev wins over purchase, which wins over a plain page. For example,
        // createDevPurchaseBrowser sets both is_purchase and dev_browser, so its intent takes the
        // dev branch.
        val fragment = when {
            isDev -> PurchaseBrowserFragment.newDevInstance(url, agency, gate)
            isPurchaseUrl -> PurchaseBrowserFragment.newInstance(agency, gate, fromAd)
            else -> BrowserFragment.newInstance(url, title)
        }

        appRouter.openScreen(
            fragment,
            BrowserTab,
            false
        )
    }

    companion object {

        private const val BROWSER_NAVIGATOR_KEY = "browser_navigator"
        private const val PURCHASE_URL_KEY = "is_purchase"
        private const val URL_KEY = "url"
        private const val TITLE_KEY = "title"
        private const val AGENCY_NAME_KEY = "agency"
        private const val FROM_AD_KEY = "from_ad"
        private const val GATE_KEY = "gate"
        private const val DEV_BROWSER_KEY = "dev_browser"

        fun createDefaultBrowser(activity: Activity, url: String?, title: String?) {
            // From KitKat on, the page opens inside this activity; older versions hand the url to
            // an ACTION_VIEW handler without a title.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                val intent = Intent(activity, BrowserActivity::class.java)
                intent.putExtra(URL_KEY, url)
                intent.putExtra(TITLE_KEY, title)
                activity.startActivity(intent)
                activity.overridePendingTransition(R.anim.overlay_open_enter, R.anim.overlay_open_exit)
            } else {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(url)
                activity.startActivity(intent)
            }
        }

        /**
         * Sends no url or gate, so setUpFragment opens the purchase fragment with only the agency
         * and the ad flag.
         */
        fun createPurchaseBrowser(activity: Activity, agencyName: String, fromAd: Boolean) {
            val intent = Intent(activity, BrowserActivity::class.java)
            intent.putExtra(PURCHASE_URL_KEY, true)
            intent.putExtra(AGENCY_NAME_KEY, agencyName)
            intent.putExtra(FROM_AD_KEY, fromAd)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.overlay_open_enter, R.anim.overlay_open_exit)
        }

        /**
         * Sets both the purchase and dev flags; the dev flag decides the fragment, and from_ad is
         * always false.
         */
        fun createDevPurchaseBrowser(activity: Activity, url: String?, agency: String?, gate: String?) {
            val intent = Intent(activity, BrowserActivity::class.java)
            intent.putExtra(URL_KEY, url)
            intent.putExtra(AGENCY_NAME_KEY, agency)
            intent.putExtra(GATE_KEY, gate)
            intent.putExtra(PURCHASE_URL_KEY, true)
            intent.putExtra(DEV_BROWSER_KEY, true)
            intent.putExtra(FROM_AD_KEY, false)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.overlay_open_enter, R.anim.overlay_open_exit)
        }
    }
}

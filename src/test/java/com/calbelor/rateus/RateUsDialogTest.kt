/*
 * Hosts RateUsDialog in a bare FragmentActivity, with an AppRouter over two containers: one for
 * tab screens and one for overlays. The dialog's dependencies are wired in place. The Amplitude
 * client appends each logged event to events, and rate-us preferences persist in the application
 * for reading after clicks. Rx work runs on trampoline schedulers, and each router call is
 * followed by draining the main looper, so fragment transactions finish before views are read.
 * open must run before any click, since it sets the content view, attaches the router and opens
 * the dialog.
 */
package com.calbelor.rateus

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.calbelor.analytics.network.impl.AmplitudeTrackerImpl
import com.calbelor.analytics.prefererences.AnalyticsPreferences
import com.calbelor.core.email.composer.FeedbackEmailComposerImpl
import com.calbelor.core.rateus.config.ControlType
import com.calbelor.core.rateus.config.EmojiType
import com.calbelor.core.rateus.config.RateMode
import com.calbelor.core.rateus.config.RateUsConfig
import com.calbelor.core.rateus.preferences.RateUsPreferencesImpl
import com.calbelor.core.rateus.tracker.RateUsConditionsTrackerImpl
import com.ixdelia.core.amplitude.AmplitudeClient
import com.ixdelia.navigation.AppRouter
import com.ixdelia.navigation.Navigator
import com.ixdelia.navigation.OverlayNavigation
import com.ixdelia.navigation.Tab
import com.ixdelia.navigation.TabsNavigation
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.resources.ResourcesStringProvider
import com.ixdelia.utils.rx.RxSchedulers
import com.quaberen.travel.sdk.AppDriver
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The rate-us dialog as the router opens it: the rating decides between feedback mail and the
 * store, and the close is reported.
 */
@RunWith(RobolectricTestRunner::class)
class RateUsDialogTest {

    /**
     * An empty fragment that gives the router a base screen under the overlay.
     */
    class HomeFragment : Fragment()
    object HomeTab : Tab(1, "Home", HomeFragment::class.java.name)

    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val router = AppRouter()
    private val events = mutableListOf<Pair<String, JSONObject>>()
    private val preferences = RateUsPreferencesImpl(activity.application)

    /**
     * Runs the action, then drains everything posted to the main looper, such as fragment
     * transactions.
     */
    private fun idle(action: () -> Unit) = action().also { shadowOf(Looper.getMainLooper()).idle() }

    private fun open(config: RateUsConfig): View {
        // The two containers use the companion ids that the navigator is given below.
        activity.setContentView(FrameLayout(activity).apply {
            addView(FrameLayout(activity).apply { id = SCREENS })
            addView(FrameLayout(activity).apply { id = OVERLAYS })
        })
        router.navigator = Navigator(tabsNavigation = TabsNavigation(HomeTab, SCREENS), overlayNavigation = OverlayNavigation(OVERLAYS))
        router.attachActivity(activity)
        val app = activity.application
        val buildInfo = BuildInfo(
            null, "Hotels", BuildInfo.AppType.CALBELOR, BuildInfo.HotelsSearchMode.META, "app", false, false, "", "", "", "",
            BuildInfo.Keys("", "", "", "", "", "", "", 0, "", "", "", "", "", "", "")
        )
        val dependencies = object : RateUsFeatureDependencies {
            // A real AmplitudeTrackerImpl whose client only records the event name and properties.
            override fun amplitudeTracker() = AmplitudeTrackerImpl(app, buildInfo, AnalyticsPreferences(app), object : AmplitudeClient {
                override fun logEvent(eventType: String, eventProperties: JSONObject) {
                    events += eventType to eventProperties
                }
                // The remaining client calls do nothing, and deviceId is null.
                override fun increment(property: String, value: Int) = Unit
                override fun setUserProperties(userProperties: JSONObject) = Unit
                override fun setUserId(userId: String) = Unit
                override fun deviceId(): String? = null
            })
            override fun appRouter() = router
            override fun config() = config
            override fun feedbackEmailComposer() = FeedbackEmailComposerImpl(app, "token")
            override fun rateUsConditionsTracker() = RateUsConditionsTrackerImpl(preferences)
            override fun rxSchedulers() = object : RxSchedulers {
                override fun ui() = Schedulers.trampoline()
                override fun io() = Schedulers.trampoline()
                override fun computation() = Schedulers.trampoline()
            }
            override fun stringProvider() = ResourcesStringProvider(app.resources)
        }
        // The home tab is launched first so the overlay opens over a screen.
        idle { router.launch(HomeTab) }
        idle { router.openOverlay(RateUsDialog.create(dependencies)) }
        // The cast assumes the dialog is the current overlay.
        return (router.currentOverlay() as RateUsDialog).requireView()
    }

    @Test
    fun aLowRatingInSmartModeBecomesAFeedbackMail() {
        val view = open(RateUsConfig(RateMode.SMART, ControlType.BUTTONS, EmojiType.FACES, confirmAfterRate = true))

        // Rating 2 in smart mode switches the title and the confirm button to sending feedback.
        AppDriver.click(view.findViewById(R.id.rate2Container))
        assertEquals(activity.getString(R.string.hl_rate_us_dialog_send_title), view.findViewById<TextView>(R.id.titleTextView).text)
        val confirm = view.findViewById<TextView>(R.id.confirmButton)
        assertEquals(activity.getString(R.string.hl_rate_dialog_btn_send), confirm.text)

        AppDriver.click(confirm)
        // The started activity carries the mail intent inside its EXTRA_INTENT.
        val mail = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The mail body names the chosen rating.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.contains("2 stars"))
        // The app counts as rated even though the user was sent to support.
        assertTrue(preferences.appRated.get())
        assertNull(router.currentOverlay())
        // Exactly two events: one when the dialog opens and one on close, which carries the
        // redirect target and the chosen option.
        assertEquals(listOf("Rate Us", "Rate Us Close"), events.map { it.first })
        assertEquals("support", events.last().second.getString("Rate Redirect"))
        assertEquals(2, events.last().second.getInt("Rate Option"))
    }

    @Test
    fun laterClosesTheDialogWithoutARating() {
        // Direct mode with star emojis shows the stars view.
        val view = open(RateUsConfig(RateMode.DIRECT, ControlType.BUTTONS, EmojiType.STARS, confirmAfterRate = false))
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.starsRateView).visibility)

        // Later gives no rating: appRated stays false, the show count records this one opening,
        // and the redirect is "none".
        AppDriver.click(view.findViewById(R.id.laterButton))
        assertNull(router.currentOverlay())
        assertFalse(preferences.appRated.get())
        assertEquals(1, preferences.rateShowsCount.get())
        assertEquals("none", events.last().second.getString("Rate Redirect"))
    }

    private companion object {
        /**
         * The container view ids must differ from each other and from any other id in this
         * activity.
         */
        const val SCREENS = 101
        const val OVERLAYS = 102
    }
}

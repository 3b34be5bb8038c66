/*
 * Launches the app's screens under Robolectric through AppDriver and reaches each one through the
 * same links and buttons a user would tap. It then asserts on the views and on the stored
 * preferences or databases that each click changes. Screens and dialogs appear asynchronously, so
 * every lookup polls through await, which lets AppDriver process pending work until a condition
 * holds or the test fails with a description. The profile tab's current screen is taken to be the
 * last child of its content container; fragments are found through AppDriver.shown. Tests that
 * change the default Locale rely on tearDown to restore it, and setUp turns off the double-click
 * guard before each test.
 */
package ru.cyvatix.screen.profile

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.quaberen.travel.sdk.AppDriver
import com.quaberen.travel.sdk.FlightServer
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import ru.cyvatix.BusProvider
import ru.cyvatix.base.R
import ru.cyvatix.core.remoteconfig.AS_REMOTE_CONFIG_DEFAULTS
import ru.cyvatix.dependencies.CyvatixDependencies
import ru.cyvatix.otto_events.NewDocumentCreateEvent
import ru.cyvatix.preferences.AppPreferencesImpl
import ru.cyvatix.preferences.value.RegionalSettingsRequestState
import ru.cyvatix.screen.airlines.AirlineInfoFragment
import ru.cyvatix.screen.airlines.model.AirlineViewModel
import ru.cyvatix.screen.airlines.view.AirlinesView
import ru.cyvatix.screen.appinfo.AppInfoFragment
import ru.cyvatix.screen.auth.LoginFragment
import ru.cyvatix.screen.contacts.ContactsFragment
import ru.cyvatix.screen.currencies.CurrenciesFragment
import ru.cyvatix.screen.dev.ui.DevSettingsFragment
import ru.cyvatix.screen.documents.DocumentCreationActivity
import ru.cyvatix.screen.documents.countrypicker.CountryPickerFragment
import ru.cyvatix.screen.documents.view.DocumentsView
import ru.cyvatix.screen.faq.view.FaqCategoryFragment
import ru.cyvatix.screen.faq.view.SupportView
import ru.cyvatix.screen.information.InformationView
import ru.cyvatix.screen.information.TechnologyPartnersFragment
import ru.cyvatix.screen.onboarding.OnboardingActivity
import ru.cyvatix.screen.onboarding.OnboardingFragment
import ru.cyvatix.screen.profile.view.ProfileHomeScreenView
import ru.cyvatix.screen.regionselect.RegionSelectFragment
import ru.cyvatix.screen.settings.SettingsFragment
import ru.cyvatix.screen.settings.SettingsView
import ru.cyvatix.ui.activity.MainActivity
import ru.cyvatix.ui.dialogs.base.AsAlertDialog
import ru.cyvatix.ui.dialogs.loginstub.LoginStubDialog
import ru.cyvatix.ui.dialogs.regions.RegionalSettingsDialog
import ru.cyvatix.ui.views.PreferenceTextView
import ru.cyvatix.utils.Hacks

/**
 * The profile side's screens, each reached the way the app reaches it: the App info tab, the
 * settings and FAQ links and the profile's own buttons, then the clicks on each screen.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileScreensTest {

    /**
     * Real application context: the preferences, string resources and package label the assertions
     * compare against all come from it.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Captured when the test instance is created, before any test changes the locale, so tearDown
     * restores the locale the run started with.
     */
    private val defaultLocale = Locale.getDefault()
    /**
     * Lazy, so the preferences are opened on first use inside a test and read the same store the
     * app writes.
     */
    private val preferences by lazy { AppPreferencesImpl(app) }

    @Before
    fun setUp() {
        // taps here follow each other faster than a person's: no double-click guard
        Hacks.useDoubleClickHacks = false
    }

    @After
    fun tearDown() {
        // The region tests change the JVM-wide default locale; without this reset, later tests
        // would run in that locale.
        Locale.setDefault(defaultLocale)
    }

    /**
     * Each of up to 300 rounds first lets AppDriver run pending work and then checks the
     * condition, returning as soon as it holds. Between failed checks it sleeps 20 ms, roughly 6 s
     * of sleep in all, after which fail throws with `what` as the message.
     */
    private fun await(what: String, condition: () -> Boolean) {
        repeat(300) {
            AppDriver.idle()
            if (condition()) return
            Thread.sleep(20)
        }
        fail(what)
    }

    /** The screen that the profile tab shows now (the last one added to its container). */
    private inline fun <reified T : View> profileScreen(activity: FragmentActivity): T {
        // Assigned inside the polling lambda; it is read only after await returns, and await
        // returns only once the condition was true, so by then it holds the matched view.
        lateinit var screen: View
        await("profile screen ${T::class.simpleName}") {
            val container = activity.findViewById<ViewGroup>(R.id.contentContainer)
            // A missing container, or an empty one (getChildAt(-1) gives null), counts as not
            // ready yet and keeps the poll going.
            screen = container?.getChildAt(container.childCount - 1) ?: return@await false
            screen is T
        }
        return screen as T
    }

    /** The fragment [T] once it is shown. */
    private inline fun <reified T : Fragment> shown(activity: FragmentActivity): T {
        // The wait uses the same lookup as the return below, so the `!!` there relies on the
        // fragment still being shown right after the wait.
        await("${T::class.simpleName} shown") { AppDriver.shown<T>(activity) != null }
        return AppDriver.shown<T>(activity)!!
    }

    /**
     * Clicks the first bound row that satisfies `match`; the default clicks the first row. The
     * lambda sees row views, so a matcher must look up its own child views.
     */
    private fun RecyclerView.clickRow(match: (View) -> Boolean = { true }) {
        lateinit var row: View
        await("a row to click") {
            // Each poll measures and lays out the list at a fixed 1080 x 1920 px so that the rows
            // for its current adapter data are created as children. Only rows that fit this area
            // can be matched.
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 1920)
            (0 until childCount).map { getChildAt(it) }.firstOrNull(match)?.also { row = it } != null
        }
        // Clicked only after the wait succeeds, which is when `row` has been assigned.
        AppDriver.click(row)
    }

    /**
     * Accepts either an EditText or a container whose first child is one, such as the search views
     * here; any other view fails with a ClassCastException.
     */
    private fun View.typeInto(text: String) {
        (this as? EditText ?: (this as ViewGroup).getChildAt(0) as EditText).setText(text)
        AppDriver.idle()
    }

    /**
     * Reaches the profile home the way back navigation does: the settings deep link opens
     * SettingsView, and its back arrow leads to ProfileHomeScreenView. It returns the activity
     * once the home screen is on top.
     */
    private fun profileHome(): MainActivity {
        val activity = AppDriver.launch<MainActivity>("cyvatix://settings")
        profileScreen<SettingsView>(activity)
        AppDriver.click(activity.findViewById(R.id.ivBackArrow))
        profileScreen<ProfileHomeScreenView>(activity)
        return activity
    }

    @Test
    fun theAppInfoTabShowsTheAppAndOpensSettings() {
        val activity = AppDriver.launch<MainActivity>()
        // The app info tab's screen must show the application's label as its title.
        AppDriver.click(activity.findViewById(R.id.bb_appinfo_tab))
        val appInfo = shown<AppInfoFragment>(activity).requireView()
        assertEquals(
            app.packageManager.getApplicationLabel(app.applicationInfo).toString(),
            appInfo.findViewById<TextView>(R.id.tvTitle).text.toString()
        )

        AppDriver.click(appInfo.findViewById(R.id.btnSettings))
        val settings = shown<SettingsFragment>(activity).requireView()
        assertTrue(settings.findViewById<View>(R.id.btnCurrency).isShown)
    }

    @Test
    fun settingsChangeTheCurrencyAndTheRegion() {
        // The settings deep link opens SettingsView directly in the profile tab.
        val activity = AppDriver.launch<MainActivity>("cyvatix://settings")
        val settings = profileScreen<SettingsView>(activity)

        AppDriver.click(settings.findViewById(R.id.btnCurrency))
        val currencies = shown<CurrenciesFragment>(activity).requireView()
        currencies.findViewById<RecyclerView>(R.id.rvCurrencies).clickRow {
            it.findViewById<TextView>(R.id.tvCurrencyCode)?.text?.toString() == "EUR"
        }
        // The currency is compared case-insensitively, because the stored code's case need not
        // match the "EUR" shown in the row.
        await("currency chosen") { preferences.currency.get().equals("eur", true) }
        // Choosing a currency must also close the currency list.
        assertEquals(null, AppDriver.shown<CurrenciesFragment>(activity))
        await("currency shown") { settings.findViewById<TextView>(R.id.tvCurrencyCode).text.isNotEmpty() }

        // Read before the click so the assertions can check that the click flips the stored flag.
        val perPassenger = preferences.totalPricePerPassenger.get()
        AppDriver.click(settings.findViewById(R.id.twTotalPricePerPassenger))
        assertEquals(!perPassenger, preferences.totalPricePerPassenger.get())
        // Names the display mode after the flip: if prices were per passenger, the row now ends
        // with the per-all-passengers text, and otherwise the reverse.
        val shownMode = if (perPassenger) R.string.settings_price_display_per_all_passengers else R.string.settings_price_display_per_passenger
        assertTrue(settings.findViewById<PreferenceTextView>(R.id.twTotalPricePerPassenger).value.endsWith(app.getString(shownMode)))

        AppDriver.click(settings.findViewById(R.id.btnRegion))
        val regions = shown<RegionSelectFragment>(activity).requireView()
        regions.findViewById<View>(R.id.searchView).typeInto("Germany")
        regions.findViewById<RecyclerView>(R.id.rvItemsRecycler).clickRow()
        // Choosing a region recreates the activity, so the wait needs both the stored region "DE"
        // and the old activity destroyed.
        await("region chosen, the activity recreated in it") { preferences.appRegion.get() == "DE" && activity.isDestroyed }
        // The app's region also becomes the default locale's country; tearDown puts the original
        // back.
        assertEquals("DE", Locale.getDefault().country)
    }

    @Test
    fun aRegionOtherThanTheDevicesIsSuggestedOnce() {
        // the remote configuration names the device's region (the SIM's, else the system's) as a
        // priority one, while the app runs in another
        CyvatixDependencies.get().remoteConfig().setDefaults(AS_REMOTE_CONFIG_DEFAULTS + ("priority_regions" to "us, de"))
        // Resetting the state lets the app ask again, since it records whether it has already
        // asked.
        preferences.regionalSettingsRequestState.set(RegionalSettingsRequestState.NOT_REQUESTED)
        // Runs the app in France, a region outside the priority list, so the app has a reason to
        // suggest one.
        Locale.setDefault(Locale("en", "FR"))

        val activity = AppDriver.launch<MainActivity>()
        lateinit var dialog: RegionalSettingsDialog
        await("region suggestion") {
            activity.supportFragmentManager.fragments.filterIsInstance<RegionalSettingsDialog>().firstOrNull()?.also { dialog = it } != null
        }
        // Showing the suggestion records it as requested, so the question is asked only once.
        assertEquals(RegionalSettingsRequestState.REQUESTED, preferences.regionalSettingsRequestState.get())
        val content = dialog.requireView()
        // The test expects the US to be recommended, shown by its display name in the current
        // locale.
        assertEquals(Locale("en", "US").displayCountry, content.findViewById<TextView>(R.id.recommendedRegion).text.toString())

        AppDriver.click(content.findViewById(R.id.otherRegion))
        val regions = shown<RegionSelectFragment>(activity).requireView()
        regions.findViewById<View>(R.id.searchView).typeInto("Germany")
        regions.findViewById<RecyclerView>(R.id.rvItemsRecycler).clickRow()
        await("region chosen, the activity recreated in it") { preferences.appRegion.get() == "DE" && activity.isDestroyed }
    }

    @Test
    fun aDeviceAlreadyInItsRecommendedRegionIsNotAsked() {
        CyvatixDependencies.get().remoteConfig().setDefaults(AS_REMOTE_CONFIG_DEFAULTS + ("priority_regions" to "us"))
        preferences.regionalSettingsRequestState.set(RegionalSettingsRequestState.NOT_REQUESTED)
        // Here the locale's country is the only priority region, so the check must end in SKIPPED
        // and show no dialog.
        Locale.setDefault(Locale("en", "US"))

        val activity = AppDriver.launch<MainActivity>()
        await("region check") { preferences.regionalSettingsRequestState.get() == RegionalSettingsRequestState.SKIPPED }
        assertTrue(activity.supportFragmentManager.fragments.none { it is RegionalSettingsDialog })
    }

    @Test
    fun theProfileHomeOpensLoginWhichFailsWithoutASignInService() {
        val activity = profileHome()
        // The profile home's login button must open LoginFragment with at least one sign-in
        // button.
        AppDriver.click(profileScreen<ProfileHomeScreenView>(activity).findViewById(R.id.btnLogin))
        val login = shown<LoginFragment>(activity).requireView()
        val networks = login.findViewById<ViewGroup>(R.id.llLoginButtons)
        assertTrue(networks.childCount > 0)

        // Taps the first sign-in option. The test expects the attempt to fail with a toast
        // starting with the common login error text, the progress hidden, the login screen still
        // shown and no user signed in.
        AppDriver.click(networks.getChildAt(0))
        await("login failure") { ShadowToast.getTextOfLatestToast() != null }
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(app.getString(R.string.error_common_login_error)))
        assertEquals(View.GONE, login.findViewById<View>(R.id.progress).visibility)
        shown<LoginFragment>(activity)
        assertFalse(CyvatixDependencies.get().profileStorage().isLoggedIn())
    }

    @Test
    fun theLoginRequiredDialogLeadsToLogin() {
        val activity = AppDriver.launch<MainActivity>()
        // what a journey's creation asks of a signed-out user (JourneyCreationRouter.showLoginDialog)
        activity.dialogDelegate.createDialog(LoginStubDialog.create(4, "assisted booking"))
        lateinit var dialog: AsAlertDialog
        await("login dialog") {
            activity.supportFragmentManager.fragments.filterIsInstance<LoginStubDialog>().firstOrNull()?.also { dialog = it } != null
        }
        assertEquals(app.getString(R.string.discover_login_dialog_title), dialog.requireView().findViewById<TextView>(R.id.tvTitle).text.toString())

        // The positive button must lead to LoginFragment.
        AppDriver.click(dialog.requireView().findViewById(R.id.btnPositive))
        shown<LoginFragment>(activity)
    }

    @Test
    fun theProfileHomeOpensContactsDocumentsAndDocumentCreation() {
        val activity = profileHome()
        // The profile info block opens the contacts screen, which has an email field.
        AppDriver.click(profileScreen<ProfileHomeScreenView>(activity).findViewById(R.id.vProfileInfo))
        val contacts = shown<ContactsFragment>(activity).requireView()
        assertNotNull(contacts.findViewById<EditText>(R.id.etEmail))
        activity.onBackPressed()
        // Lets the back navigation's fragment change finish before the next screen lookup.
        AppDriver.idle()

        // the all-documents button stands under a signed-in user's documents: its call
        profileScreen<ProfileHomeScreenView>(activity).presenter.allDocumentsClicked()
        val documents = profileScreen<DocumentsView>(activity)
        // The document list counts as loaded once its adapter has at least one item.
        await("documents list") { (documents.findViewById<RecyclerView>(R.id.rvDocumentsRecycler).adapter?.itemCount ?: 0) > 0 }

        // A NewDocumentCreateEvent on the bus must start DocumentCreationActivity. Robolectric
        // only records the start intent, so the test reads it from the shadow and starts the
        // activity itself.
        BusProvider.getInstance().post(NewDocumentCreateEvent())
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(DocumentCreationActivity::class.java.name, next.component!!.className)
        val creation = AppDriver.start<DocumentCreationActivity>(next)
        AppDriver.click(creation.findViewById(R.id.tvCitizenship))
        // Tapping citizenship opens the country picker in the creation activity; picking the first
        // country must fill the citizenship field.
        val picker = shown<CountryPickerFragment>(creation).requireView()
        picker.findViewById<RecyclerView>(R.id.rvCountries).clickRow()
        await("country picked") { creation.findViewById<TextView>(R.id.tvCitizenship).text.isNotEmpty() }
    }

    @Test
    fun aDocumentIsSavedOnlyWhenItsFormIsValidAndUnexpired() {
        // Started directly with an explicit intent, without going through the profile screens.
        val creation = AppDriver.start<DocumentCreationActivity>(Intent(app, DocumentCreationActivity::class.java))
        AppDriver.click(creation.findViewById(R.id.tvCitizenship))
        shown<CountryPickerFragment>(creation).requireView().findViewById<RecyclerView>(R.id.rvCountries).clickRow()
        AppDriver.click(creation.findViewById(R.id.rbTravelPassport))
        AppDriver.click(creation.findViewById(R.id.rbFemale))
        creation.findViewById<EditText>(R.id.etDocumentNumber).setText("AB1234567")
        creation.findViewById<EditText>(R.id.etSurname).setText("Smith")
        creation.findViewById<EditText>(R.id.etName).setText("Anna")
        creation.findViewById<EditText>(R.id.etBirthday).setText("01.02.1990")
        val expiry = creation.findViewById<EditText>(R.id.etExpirationDate)
        // A 2001 expiry date is already past, so saving must put an error on this field and keep
        // the activity open.
        expiry.setText("01.02.2001")

        AppDriver.click(creation.findViewById(R.id.btnSave))
        assertNotNull(expiry.error)
        assertFalse(creation.isFinishing)

        // Marking the document as having no expiry date makes the same form valid. Saving then
        // finishes the activity, shows the created toast and stores a record for the current user
        // with no expiration date and a country code.
        AppDriver.click(creation.findViewById(R.id.cbWithoutExpirationDate))
        AppDriver.click(creation.findViewById(R.id.btnSave))
        await("document saved") { creation.isFinishing }
        assertEquals(app.getString(R.string.new_passenger_created), ShadowToast.getTextOfLatestToast())
        val dependencies = CyvatixDependencies.get()
        val saved = dependencies.cyvatixDbManager().personalInfoDatabaseModel.getAllForUser(dependencies.profileStorage().userId)
        assertTrue(saved.any { it.name == "Anna" && it.surname == "Smith" && it.expirationDate == null && it.countryCode != null })
    }

    @Test
    fun informationOpensAirlinesTechnologyPartnersAndDevSettings() {
        val activity = profileHome()
        AppDriver.click(profileScreen<ProfileHomeScreenView>(activity).findViewById(R.id.btnInformation))
        val information = profileScreen<InformationView>(activity)

        AppDriver.click(information.findViewById(R.id.btnTechnologyPartners))
        shown<TechnologyPartnersFragment>(activity)
        // Back from the technology partners screen returns to the information screen; idle lets
        // the change finish.
        activity.onBackPressed()
        AppDriver.idle()

        AppDriver.click(information.findViewById(R.id.btnAirlines))
        val airlines = profileScreen<AirlinesView>(activity)
        assertNotNull(airlines.findViewById<RecyclerView>(R.id.recyclerView))
        // SDK builds keep no airline directory (its update runs in the other builds): a row's call
        airlines.presenter.onAirlineClicked(AirlineViewModel("SU", "Aeroflot", address = "Moscow"))
        AppDriver.idle()
        val airline = shown<AirlineInfoFragment>(activity).requireView()
        assertEquals("Moscow", airline.findViewById<TextView>(R.id.tvAirlineAddress).text.toString())
        activity.onBackPressed()
        // Two backs, one from the airline info screen and one from the airline list, return to the
        // information screen.
        activity.onBackPressed()
        AppDriver.idle()

        // the dev settings button is hidden in every build: its call
        profileScreen<InformationView>(activity).presenter.onDevSettingsClicked()
        val devSettings = shown<DevSettingsFragment>(activity).requireView()
        val hotelsTab = devSettings.findViewById<CompoundButton>(R.id.scShowHotelsTab)
        val enabled = hotelsTab.isChecked
        // The hotels-tab switch is read before the click so the test can check that the stored dev
        // setting flips.
        AppDriver.click(hotelsTab)
        assertEquals(!enabled, CyvatixDependencies.get().devSettings().hotelsTabEnabled.get())
    }

    @Test
    fun theFaqLinkOpensSupportWithTheCategoriesTheServiceSent() {
        // The server is stopped in `finally`, so it is stopped whether the test passes or fails.
        val server = FlightServer.start()
        try {
            val activity = AppDriver.launch<MainActivity>("cyvatix://faq")
            profileScreen<SupportView>(activity)
            // the profile fetches the FAQ from the mobile info service (the stand-in server) at start
            val faqCache = CyvatixDependencies.get().cyvatixDbManager().faqDatabase
            // The FAQ counts as fetched once the FAQ database holds at least one category.
            await("FAQ fetched") { faqCache.categories.isNotEmpty() }
            // Two back arrows lead from Support through Information to the profile home, whose
            // support button then opens Support again from there.
            AppDriver.click(activity.findViewById(R.id.ivBackArrow))
            profileScreen<InformationView>(activity)
            AppDriver.click(activity.findViewById(R.id.ivBackArrow))
            AppDriver.click(profileScreen<ProfileHomeScreenView>(activity).findViewById(R.id.btnSupport))

            val categories = profileScreen<SupportView>(activity).findViewById<ViewGroup>(R.id.categoriesContainer)
            // Category views appear asynchronously; the first one must open FaqCategoryFragment
            // with at least one question.
            await("FAQ categories") { categories.childCount > 0 }
            AppDriver.click(categories.getChildAt(0))
            val faq = shown<FaqCategoryFragment>(activity).requireView()
            await("FAQ questions") { (faq.findViewById<RecyclerView>(R.id.rvFaq).adapter?.itemCount ?: 0) > 0 }
        } finally {
            FlightServer.stop(server)
        }
    }

    @Test
    fun theOnboardingPagesThroughToItsEnd() {
        // Marks onboarding as not shown so the activity displays its pages; finishing them must
        // set the flag back.
        preferences.onboardingShown.set(false)
        val onboarding = AppDriver.start<OnboardingActivity>(Intent(app, OnboardingActivity::class.java))
        val pages = shown<OnboardingFragment>(onboarding).requireView()
        val pager = pages.findViewById<ViewPager>(R.id.viewPager)
        val count = pager.adapter!!.count
        assertTrue(count > 1)
        // One next click per page, so the click on the last page must finish the activity.
        repeat(count) { AppDriver.click(pages.findViewById(R.id.nextButton)) }
        assertTrue(onboarding.isFinishing)
        assertTrue(preferences.onboardingShown.get())
    }
}

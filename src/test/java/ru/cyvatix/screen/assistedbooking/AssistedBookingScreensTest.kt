/*
 * Runs the assisted booking flow end to end under Robolectric, against the FlightServer rule. Each
 * test calls book, which starts a search from a deep link, opens the first ticket's agencies and
 * posts an agency click on the bus, then goes on in the activity that the click starts. waitFor
 * polls until a condition on the screen holds, and on timeout it fails with the fragments and
 * texts then shown. rows binds list items through the adapter so that rows off screen can be read,
 * while shownRow gives the real laid-out row where a tap needs it. book sets the activity field,
 * which is the default host for the wait helpers, so screens of the booking activity are always
 * passed in as assisted.
 */
package ru.cyvatix.screen.assistedbooking

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.calbelor.core.remoteconfig.HL_REMOTE_CONFIG_DEFAULTS
import com.quaberen.travel.sdk.AppDriver
import com.quaberen.travel.sdk.FlightServer
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.TemporalAdjusters
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.cyvatix.BusProvider
import ru.cyvatix.base.R
import ru.cyvatix.core.remoteconfig.AS_REMOTE_CONFIG_DEFAULTS
import ru.cyvatix.dependencies.CyvatixDependencies
import ru.cyvatix.otto_events.ticket.AgencyItemClickedEvent
import ru.cyvatix.screen.agencies.fragment.AgenciesFragment
import ru.cyvatix.screen.assistedbooking.firststep.AssistedBookingFirstStepFragment
import ru.cyvatix.screen.assistedbooking.firststep.help.AssistedBookingHelpFragment
import ru.cyvatix.screen.assistedbooking.loading.AssistedLoadingFragment
import ru.cyvatix.screen.assistedbooking.payment.PaymentFragment
import ru.cyvatix.screen.assistedbooking.payment.SecureBrowserFragment
import ru.cyvatix.screen.results.ResultsFragment
import ru.cyvatix.screen.results.view.ResultItemView
import ru.cyvatix.screen.ticketdetails.view.TicketDetailsFragment
import ru.cyvatix.ui.dialogs.assistedBooking.AssistedBookingPriceChangedDialog
import ru.cyvatix.ui.dialogs.assistedBooking.EmailSuggestDialog
import ru.cyvatix.ui.views.TextInputLayout
import ru.cyvatix.utils.Hacks

/**
 * The booking that an assisted agency's offer opens in the app, on the stand-in booking partner:
 * from the agencies of a searched ticket through the first step to the payment.
 */
@RunWith(RobolectricTestRunner::class)
class AssistedBookingScreensTest {

    @get:Rule
    val flightServer = FlightServer()

    /**
     * Only book assigns this, so any helper that takes its default before book runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var activity: FragmentActivity

    @Before
    fun setUp() {
        // The flag is set again before every test, ahead of any screen that book opens.
        Hacks.useDoubleClickHacks = false
    }

    /**
     * done is passed to FlightServer.runUntil with a limit of 15; a false result becomes an
     * AssertionError that names what, with the fragments and texts of on read at the moment of
     * failure.
     */
    private fun waitFor(what: String, on: FragmentActivity = activity, done: () -> Boolean) {
        if (!FlightServer.runUntil(15, done)) {
            throw AssertionError("$what; shown ${AppDriver.shownFragments(on)}, texts ${AppDriver.texts(on)}")
        }
    }

    /**
     * T is reified so that its class name can go into the failure text; the fragment is looked up
     * again after the wait, so the !! relies on it still being shown right then.
     */
    private inline fun <reified T : Fragment> waitForScreen(on: FragmentActivity = activity): T {
        waitFor("${T::class.java.simpleName} shown", on) { AppDriver.shown<T>(on) != null }
        return AppDriver.shown<T>(on)!!
    }

    /**
     * This is a depth-first search in child order that returns the first RecyclerView, which can
     * be the root view itself; !! throws if the fragment has none.
     */
    private fun list(fragment: Fragment): RecyclerView {
        fun find(view: View): RecyclerView? = view as? RecyclerView
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        return find(fragment.requireView())!!
    }

    /** Every row of [fragment]'s list, each bound by the list's own adapter. */
    private fun rows(fragment: Fragment): List<View> {
        // Each call builds new holders, so two calls give different View objects for the same
        // position, and an empty adapter gives an empty list.
        val list = list(fragment)
        // Throws if the list has no adapter yet; callers wait for a positive itemCount before
        // reading rows.
        val adapter = list.adapter!!
        return (0 until adapter.itemCount).map { position ->
            adapter.createViewHolder(list, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }.itemView
        }
    }

    /**
     * Rebuilds all the rows on every call and throws NoSuchElementException if no row holds id.
     */
    private fun row(fragment: Fragment, id: Int): View = rows(fragment).first { it.findViewById<View>(id) != null }

    /** The first row of [fragment]'s list that [match] picks, as the list shows it, once scrolled to and laid out: for a tap. */
    private fun shownRow(fragment: Fragment, match: (View) -> Boolean): View =
        AppDriver.shownRow(list(fragment), rows(fragment).indexOfFirst(match).also { assertTrue("no such row", it >= 0) })

    /** The app's remote config with native assisted booking on for [partner], as the config service would send it. */
    private fun enableAssisted(partner: String) = CyvatixDependencies.get().remoteConfig()
        .setDefaults(AS_REMOTE_CONFIG_DEFAULTS + HL_REMOTE_CONFIG_DEFAULTS + ("enabled_native_assisted_gates" to partner))

    /**
     * With native booking on for [partner], searches one way from Vnukovo to Sochi for [adults] on a
     * Wednesday two months ahead, opens the first ticket's agencies and taps agency [gate]'s offer in
     * [currency]: the booking activity that the tap starts.
     */
    private fun book(partner: String, gate: String, currency: String, adults: Int): FragmentActivity {
        // The config is set first, before the first start and the search, so the app starts with
        // native booking on.
        enableAssisted(partner)
        FlightServer.firstStart()
        // TemporalAdjusters.next is strictly after: if day 60 is itself a Wednesday the search
        // goes to day 67, so the date is always 61 to 67 days ahead.
        val day = LocalDate.now().plusDays(60).with(TemporalAdjusters.next(DayOfWeek.WEDNESDAY))
        // The date goes into the link as two-digit day, two-digit month and four-digit year,
        // joined by dots.
        activity = AppDriver.launch("cyvatix://search?origin=VKO&destination=AER&departure=" +
            day.format(DateTimeFormatter.ofPattern("dd.MM.yyyy")) + "&adults=$adults&start_search=true")
        // A missing ResultsFragment makes the let give null, and comparing with true turns that
        // into false, so polling goes on.
        waitFor("tickets shown") { AppDriver.shown<ResultsFragment>(activity)?.let { results -> rows(results).any { it is ResultItemView } } == true }
        AppDriver.click(shownRow(AppDriver.shown<ResultsFragment>(activity)!!) { it is ResultItemView })
        val details = waitForScreen<TicketDetailsFragment>()
        waitFor("the agencies button") { rows(details).any { it.findViewById<View>(R.id.btnAgencies)?.visibility == View.VISIBLE } }
        AppDriver.click(shownRow(details) { it.findViewById<View>(R.id.btnAgencies)?.visibility == View.VISIBLE }.findViewById(R.id.btnAgencies))
        waitForScreen<AgenciesFragment>()
        // Posting the event stands in for a tap on an agency row; gate and currency reach the
        // booking in the same way as from that row.
        BusProvider.getInstance().post(AgencyItemClickedEvent(gate, currency, 0, 0))
        // Robolectric only records started activities; nextStartedActivity takes the recorded
        // intent off the list and AppDriver.start creates it, and the cast throws if the result is
        // not a FragmentActivity.
        return AppDriver.start<android.app.Activity>(shadowOf(activity).nextStartedActivity) as FragmentActivity
    }

    /**
     * findViewById gives a platform type, so an id that is missing from row throws a
     * NullPointerException here.
     */
    private fun fill(row: View, id: Int, text: String) = row.findViewById<EditText>(id).setText(text)

    /** Buys from the filled [form] and pays on the payment screen with a test card, once the screen has put in the cardholder's name. */
    private fun buyAndPayByCard(form: Fragment, assisted: FragmentActivity): PaymentFragment {
        // Buy sits in its own list row, so it is found among the laid-out rows and tapped there.
        AppDriver.click(shownRow(form) { it.findViewById<View>(R.id.btnBuy) != null }.findViewById(R.id.btnBuy))
        val payment = waitForScreen<PaymentFragment>(assisted)
        val card = payment.requireView().findViewById<View>(R.id.creditCardView)
        // The wait fails after runUntil's limit if the screen never puts in a name.
        waitFor("the cardholder's name", assisted) { card.findViewById<TextInputLayout>(R.id.etCardholderName).text.isNotEmpty() }
        card.findViewById<TextInputLayout>(R.id.etCardNumber).setText("4111 1111 1111 1111")
        card.findViewById<TextInputLayout>(R.id.etCardDate).setText("12 30")
        card.findViewById<TextInputLayout>(R.id.etCvv).setText("123")
        // The payment fragment is returned so that callers can check its views after the tap.
        AppDriver.click(payment.requireView().findViewById(R.id.btnPay))
        return payment
    }

    @Test
    fun anAssistedAgencysOfferIsBookedInTheAppUpToThePartnersSecurePaymentPage() {
        // six travellers on Pobeda's Wednesday flight, whose fare has five seats left: the partner prices it higher
        val assisted = book("aeroflot", "101", "rub", 6)
        // Only ordering is checked: the loading screen must appear at some point before the dialog
        // is looked for.
        waitForScreen<AssistedLoadingFragment>(assisted)
        val changed = waitForScreen<AssistedBookingPriceChangedDialog>(assisted)
        // isShown is true only when the message view and all of its ancestors are visible and
        // attached.
        assertTrue(changed.requireView().findViewById<View>(R.id.tvMessage).isShown)
        AppDriver.click(changed.requireView().findViewById(R.id.btnPositive))

        val form = waitForScreen<AssistedBookingFirstStepFragment>(assisted)
        // A missing adapter counts as zero rows, so polling goes on until the form has bound data.
        waitFor("the form's rows", assisted) { (list(form).adapter?.itemCount ?: 0) > 0 }
        assertTrue(rows(form).any { it.findViewById<View>(R.id.tvTicketPrice) != null })
        assertTrue(rows(form).any { it is ru.cyvatix.screen.assistedbooking.firststep.tariff.TariffGroupView })
        AppDriver.click(shownRow(form) { it.findViewById<View>(R.id.btnHelp) != null }.findViewById(R.id.btnHelp))
        val help = waitForScreen<AssistedBookingHelpFragment>(assisted)
        // The help texts are the failure message, so a miss shows what the screen said instead.
        assertTrue(AppDriver.texts(help.requireView()).toString(), AppDriver.texts(help.requireView()).any { "555-01-01" in it })
        assisted.onBackPressed()
        // Rows are read again only once the help has closed, because the next steps work on the
        // form.
        waitFor("the help closes", assisted) { AppDriver.shown<AssistedBookingHelpFragment>(assisted) == null }

        val passengers = rows(form).filter { it.findViewById<View>(R.id.etName) != null }
        // The form holds one passenger row per adult, so six are expected here.
        assertTrue("${passengers.size} passengers", passengers.size == 6)
        passengers.forEachIndexed { i, passenger ->
            fill(passenger, R.id.etName, "Anna")
            fill(passenger, R.id.etSurname, "Petrova")
            // With i from 0 to 5 the birthdays run from 10.02.1990 to 15.02.1990 and the document
            // numbers from 751234560 to 751234565, so no two passengers share data.
            fill(passenger, R.id.etBirthday, "1$i.02.1990")
            fill(passenger, R.id.etDocumentNumber, "75123456$i")
            fill(passenger, R.id.etCitizenship, "ru")
            passenger.findViewById<CheckBox>(R.id.cbWithoutExpirationDate).isChecked = true
            passenger.findViewById<RadioGroup>(R.id.rgGender).check(R.id.rbFemale)
        }
        val contacts = row(form, R.id.etEmail)
        fill(contacts, R.id.etEmail, "anna@gmial.com")
        fill(contacts, R.id.etPhone, "+79001234567")
        // the email field loses its focus: the form offers the well-known domain
        contacts.findViewById<EditText>(R.id.etEmail).onFocusChangeListener.onFocusChange(contacts.findViewById(R.id.etEmail), false)
        val suggestion = waitForScreen<EmailSuggestDialog>(assisted)
        assertTrue(AppDriver.texts(suggestion.requireView()).any { "anna@gmail.com" in it })
        // Accepting the suggestion before Buy means the form goes on with the corrected address.
        AppDriver.click(suggestion.requireView().findViewById(R.id.btnPositive))

        buyAndPayByCard(form, assisted)
        // paying asks again for the changed price, then the partner books and sends the card to 3-D Secure
        val again = waitForScreen<AssistedBookingPriceChangedDialog>(assisted)
        AppDriver.click(again.requireView().findViewById(R.id.btnPositive))
        waitForScreen<SecureBrowserFragment>(assisted)
    }

    @Test
    fun anUnchangedOfferOpensTheFormWhichKeepsAnIncompletePassengerFromPaying() {
        val assisted = book("aeroflot", "101", "rub", 1)
        val form = waitForScreen<AssistedBookingFirstStepFragment>(assisted)
        // This is checked right after the form appears, without waiting, so it shows that no
        // dialog came before the form.
        assertTrue(AppDriver.shown<AssistedBookingPriceChangedDialog>(assisted) == null)
        waitFor("the form's rows", assisted) { (list(form).adapter?.itemCount ?: 0) > 0 }
        fill(row(form, R.id.etEmail), R.id.etEmail, "anna@gmail.com")
        fill(row(form, R.id.etPhone), R.id.etPhone, "+79001234567")
        // row with etName finds the passenger row; only the surname is filled, so the name and the
        // document number stay empty.
        fill(row(form, R.id.etName), R.id.etSurname, "Petrova")

        AppDriver.click(shownRow(form) { it.findViewById<View>(R.id.btnBuy) != null }.findViewById(R.id.btnBuy))
        // row rebuilds the views by binding, so any error read here must be restored from the
        // adapter's bound state.
        val passenger = row(form, R.id.etName)
        assertTrue(passenger.findViewById<EditText>(R.id.etName).error != null)
        assertTrue(passenger.findViewById<EditText>(R.id.etDocumentNumber).error != null)
        assertTrue(passenger.findViewById<EditText>(R.id.etSurname).error == null)
        // The checks run at once after the tap, so they show that the payment screen has not
        // opened by that point.
        assertTrue(AppDriver.shown<PaymentFragment>(assisted) == null)
    }

    @Test
    fun theOtherPartnersOfferIsBookedInTheAppUpToItsCardConfirmationWhichChargesNothing() {
        // The same flow runs with the other partner, a different gate and usd.
        val assisted = book("kiwi", "104", "usd", 1)
        val form = waitForScreen<AssistedBookingFirstStepFragment>(assisted)
        waitFor("the form's rows", assisted) { (list(form).adapter?.itemCount ?: 0) > 0 }
        assertTrue(rows(form).any { it is ru.cyvatix.screen.assistedbooking.firststep.tariff.TariffGroupView })
        val passenger = row(form, R.id.etName)
        fill(passenger, R.id.etName, "Anna")
        fill(passenger, R.id.etSurname, "Petrova")
        fill(passenger, R.id.etBirthday, "10.02.1990")
        fill(passenger, R.id.etDocumentNumber, "751234560")
        fill(passenger, R.id.etCitizenship, "ru")
        passenger.findViewById<CheckBox>(R.id.cbWithoutExpirationDate).isChecked = true
        passenger.findViewById<RadioGroup>(R.id.rgGender).check(R.id.rbFemale)
        fill(row(form, R.id.etEmail), R.id.etEmail, "anna@gmail.com")
        fill(row(form, R.id.etPhone), R.id.etPhone, "+79001234567")

        val payment = buyAndPayByCard(form, assisted)
        // the partner books the fare, the processor keeps the card, and the confirmation charges nothing
        waitFor("the partner's answer", assisted) { ShadowDialog.getLatestDialog()?.isShowing == true }
        // window!! relies on a showing dialog having a window; its decor view holds every text in
        // the dialog.
        val answer = AppDriver.texts(ShadowDialog.getLatestDialog().window!!.decorView)
        assertTrue(answer.toString(), answer.any { "no payment is processed" in it })
        // Checking for != VISIBLE passes when the success view is either INVISIBLE or GONE.
        assertTrue(payment.requireView().findViewById<View>(R.id.paymentSuccessView).visibility != View.VISIBLE)
    }
}

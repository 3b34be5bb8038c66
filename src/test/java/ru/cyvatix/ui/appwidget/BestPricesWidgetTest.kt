/*
 * Stores best prices through the app's manager and reads the widget back through Robolectric. The
 * list rows come from the views service's factory and the frame from the shadow AppWidgetManager.
 * Each RemoteViews is applied to real views, so texts and visibilities can be read.
 */
package ru.cyvatix.ui.appwidget

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import java.text.SimpleDateFormat
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.cyvatix.api.bestprices.`object`.BestPriceItem
import ru.cyvatix.core.R
import ru.cyvatix.di.AppComponent
import ru.cyvatix.utils.DateUtils
import ru.cyvatix.utils.PriceUtil

/**
 * The best-prices widget: the provider's frame and the rows its views service builds from the
 * prices the manager stored.
 */
@RunWith(RobolectricTestRunner::class)
class BestPricesWidgetTest {

    private val app = RuntimeEnvironment.getApplication()
    private val manager get() = AppComponent.get().bestPricesManager()

    @Test
    fun theRowsAreThreeNearDestinationsTopUppedWithFarOnesCheapestFirst() {
        // Per kilometre, LED costs 5, KZN about 5.7, AER about 6.4 and PAR 8, so PAR is the near
        // one left out. The far ones go by price: DXB 30000, BKK 35000 and NYC 40000 are shown,
        // and XYZ at 90000 is left out.
        manager.processResults(listOf(
                item("LED", 3000, 600), item("KZN", 4000, 700), item("AER", 9000, 1400, back = "2030-03-14"),
                item("PAR", 20000, 2500), // a fourth near one, dearer per kilometre
                item("NYC", 40000, 7500), item("BKK", 35000, 7000), item("DXB", 30000, 4600),
                item("XYZ", 90000, 9000) // a fourth far one
        ), app)
        // Runs work queued on the main looper, so the stored prices are in place before the
        // service reads them.
        shadowOf(Looper.getMainLooper()).idle()
        // fetched a moment ago: the service shows what is stored
        manager.setNeedToUpdate(false)

        // setupService creates the service through its lifecycle before it is asked for the row
        // factory.
        val rows = Robolectric.setupService(BestPricesViewsService::class.java).onGetViewFactory(Intent())
        // Rows are loaded only here, and count is read after it.
        rows.onDataSetChanged()

        // Each RemoteViews is applied into a FrameLayout parent, giving inflated views whose texts
        // can be read.
        val shown = (0 until rows.count).map { rows.getViewAt(it).apply(app, FrameLayout(app)) }
        assertEquals(listOf("Saint Petersburg (LED)", "Kazan (KZN)", "Sochi (AER)", "Dubai (DXB)", "Bangkok (BKK)", "New York (NYC)"),
                shown.map { it.text(R.id.tv_destination) })
        // The price is formatted for one passenger.
        assertEquals(PriceUtil.formatPriceWithCurrency(3000L, 1), shown[0].text(R.id.price))
        val day = SimpleDateFormat("d MMMM")
        // LED has no return date, so its dates text is the departure day alone, in the d MMMM
        // pattern.
        assertEquals(day.format(date("2030-03-07")), shown[0].text(R.id.tv_dates))
        // AER has a return date, so its text puts the from and to words around the two days.
        assertEquals("${app.getString(R.string.widget_date_from)} ${day.format(date("2030-03-07"))} " +
                "${app.getString(R.string.widget_date_to)} ${day.format(date("2030-03-14"))}", shown[2].text(R.id.tv_dates))
    }

    @Test
    fun theWidgetShowsItsOriginCityAndTheStoredPrices() {
        val shadowWidgets = shadowOf(android.appwidget.AppWidgetManager.getInstance(app))
        val empty = shadowWidgets.getViewFor(shadowWidgets.createWidget(BestPricesWidgetProvider::class.java, R.layout.best_prices_widget_layout))
        // With nothing stored, the frame already names Moscow and shows its progress view.
        assertEquals("Moscow", empty.text(R.id.tv_origin))
        assertEquals(View.VISIBLE, empty.findViewById<View>(R.id.tvProgress).visibility)

        manager.processResults(listOf(item("LED", 3000, 600)), app)
        // A widget created after one price is stored shows the list and hides the empty view.
        val shown = shadowWidgets.getViewFor(shadowWidgets.createWidget(BestPricesWidgetProvider::class.java, R.layout.best_prices_widget_layout))
        assertEquals(View.VISIBLE, shown.findViewById<View>(R.id.lv_best_prices).visibility)
        assertEquals(View.GONE, shown.findViewById<View>(R.id.rl_empty).visibility)

        // the widget's settings take an airport as the origin of its city and fetch that city's prices
        WidgetSettingsRepository(manager, AppComponent.get().placesRepository()).setWidgetOrigin("LED")
        assertEquals(BestPricesFetchIntentService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        val moved = shadowWidgets.getViewFor(shadowWidgets.createWidget(BestPricesWidgetProvider::class.java, R.layout.best_prices_widget_layout))
        assertEquals("Saint Petersburg", moved.text(R.id.tv_origin))
        assertEquals(View.VISIBLE, moved.findViewById<View>(R.id.tvProgress).visibility)
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun date(text: String) = DateUtils.parseDateString(text, "yyyy-MM-dd")

    /**
     * Every item leaves MOW on 2030-03-07, and a null back date makes it one-way.
     */
    private fun item(destination: String, price: Int, distance: Int, back: String? = null) = BestPriceItem().apply {
        origin = "MOW"
        this.destination = destination
        value = price
        this.distance = distance
        depart_date = "2030-03-07"
        return_date = back
    }
}

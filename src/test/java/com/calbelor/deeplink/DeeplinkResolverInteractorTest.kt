/*
 * Runs DeeplinkResolverInteractor end to end behind an OkHttp interceptor. The interceptor answers
 * every request locally and records its path, so tests can assert which endpoints a link caused
 * and in what order. Each test subscribes to the view-model stream, hands a Uri to onNewData,
 * flushes the single TestScheduler used for ui, io and computation, and reads the emitted states.
 * The api and DeeplinkDecoder share the client, so short-link expansion passes through the same
 * interceptor. Search preferences use the Robolectric application's storage, which the instant-app
 * fallback reads.
 */
package com.calbelor.deeplink

import android.net.Uri
import com.calbelor.api.CalbelorApi
import com.calbelor.api.DeeplinkDecoder
import com.calbelor.api.proto.CompleteResponse
import com.calbelor.api.proto.Location
import com.calbelor.api.proto.LocationInfoResponse
import com.calbelor.deeplink.DeeplinkResolverInteractor.DeeplinkResolverViewModel
import com.calbelor.sdk.SearchPreferences
import com.calbelor.sdk.model.params.CalendarData
import com.calbelor.sdk.model.params.DestinationData
import com.calbelor.sdk.model.params.GuestsData
import com.calbelor.sdk.preferences.SearchPreferencesImpl
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.resources.ResourcesStringProvider
import com.ixdelia.utils.rx.RxSchedulers
import io.reactivex.schedulers.TestScheduler
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.threeten.bp.LocalDate
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.protobuf.ProtoConverterFactory

/**
 * Links go through LaunchParams and the interactor into the search form's data; the api and the
 * link shortener answer from here instead of a network.
 */
@RunWith(RobolectricTestRunner::class)
class DeeplinkResolverInteractorTest {

    private val scheduler = TestScheduler()
    /**
     * The list accumulates across resolve calls within one test; the hotel-over-location test
     * depends on that to see both calls in order.
     */
    private val requests = mutableListOf<String>()
    private val moscow = location(12153, "MOW")
    /**
     * chain.proceed is never called, so nothing leaves the process.
     */
    private val client = OkHttpClient.Builder().addInterceptor { chain ->
        val url = chain.request().url()
        requests += url.encodedPath()
        // OkHttp's Response.Builder requires a request, protocol, code and message before build,
        // hence the empty message.
        val response = Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).message("")
        // Only two paths get data. Every other path, including /hotel/info and a short link's
        // path, gets a 301 whose Location is the full link and whose body is empty.
        when (url.encodedPath()) {
            "/location/info" -> response.code(200).body(proto(LocationInfoResponse.newBuilder().putLocations(12153, moscow).build().toByteArray()))
            "/complete/search" -> response.code(200).body(proto(
                CompleteResponse.newBuilder().addCities(location(2, "LED")).addCities(moscow).build().toByteArray()
            ))
            // The shortener answers with the full link as a redirect.
            else -> response.code(301).header("Location", "https://hotels.travel.example/hotels/?locationId=12153").body(proto(ByteArray(0)))
        }.build()
    }.build()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Kept in its own field so the instant-app test can compare against the stored search params.
     */
    private val searchPreferences: SearchPreferences = SearchPreferencesImpl(app, ResourcesStringProvider(app.resources))
    private val interactor = DeeplinkResolverInteractor(
        api = CalbelorApi(
            Retrofit.Builder().baseUrl("https://api.hotels.example/").client(client)
                .addConverterFactory(ProtoConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build(),
            BuildInfo.AppType.CALBELOR, "api.hotels.example", "token"
        ),
        buildInfo = BuildInfo(
            null, "Hotels", BuildInfo.AppType.CALBELOR, BuildInfo.HotelsSearchMode.META, "com.calbelor", false,
            false, "google", "", "", "", BuildInfo.Keys("", "", "", "", "", "", "", 0, "", "", "", "", "", "", "")
        ),
        deeplinkDecoder = DeeplinkDecoder(client),
        rxSchedulers = object : RxSchedulers {
            // One TestScheduler for all three means nothing runs until triggerActions, which lets
            // Loading be seen before the result.
            override fun ui() = scheduler
            override fun io() = scheduler
            override fun computation() = scheduler
        },
        searchPreferences = searchPreferences
    )

    /**
     * Each location gets the name "City <id>" and exactly one IATA code.
     */
    private fun location(id: Int, iata: String) = Location.newBuilder().setId(id).setName("City $id").addIatas(iata).build()

    /**
     * The protobuf media type matches the responses to the ProtoConverterFactory the api is built
     * with.
     */
    private fun proto(bytes: ByteArray) = ResponseBody.create(MediaType.parse("application/x-protobuf"), bytes)

    private fun resolve(link: String): List<DeeplinkResolverViewModel> {
        // Subscribing before onNewData captures every state this link produces.
        val states = interactor.deeplinkResolverViewModel.test()
        interactor.onNewData(Uri.parse(link))
        // triggerActions runs everything queued up to the current virtual time, including work
        // queued while it runs.
        scheduler.triggerActions()
        return states.values()
    }

    @Test
    fun aLocationLinkFillsTheSearchFormWithThatCityDatesAndGuests() {
        // The link gives a location id and two dates, and children without adults.
        val states = resolve("https://hotels.travel.example/hotels/?locationId=12153&checkIn=2030-05-01&checkOut=2030-05-03&children=5")
        val data = states.last() as DeeplinkResolverViewModel.LaunchSearchFormData
        // The first state is Loading and the last is the form data.
        assertEquals(DeeplinkResolverViewModel.Loading, states.first())
        assertEquals(12153, (data.destinationData as DestinationData.City).city.id)
        assertEquals(CalendarData(LocalDate.of(2030, 5, 1), LocalDate.of(2030, 5, 3)), data.calendarData)
        // Children without adults get two adults.
        assertEquals(GuestsData(2, listOf(5)), data.guestsData)
        // A location id goes straight to /location/info, with no autocomplete request.
        assertEquals(listOf("/location/info"), requests)
    }

    @Test
    fun aHotelWinsOverALocationAndALocationOverAName() {
        resolve("cyvatix://hotels?hotelId=42&locationId=12153&destination=MOW")
        resolve("cyvatix://hotels?locationId=12153&destination=MOW")
        // The first link, with hotelId, requests only /hotel/info. The second, without it,
        // requests only /location/info. Neither uses the destination name, since /complete/search
        // is absent.
        assertEquals(listOf("/hotel/info", "/location/info"), requests)
    }

    @Test
    fun aNamedDestinationPrefersTheCityWithThatIata() {
        // With only a name, the interactor calls /complete/search and takes the city whose IATA is
        // MOW.
        val data = resolve("cyvatix://hotels?destination=MOW&checkIn=2030-05-01").last() as DeeplinkResolverViewModel.LaunchSearchFormData
        assertEquals(12153, (data.destinationData as DestinationData.City).city.id)
        // One date alone leaves the dates to the form.
        assertEquals(null, data.calendarData)
        assertEquals(null, data.guestsData)
    }

    @Test
    fun aShortLinkIsExpandedBeforeItIsRead() {
        val data = resolve("https://htl.io/abc").last() as DeeplinkResolverViewModel.LaunchSearchFormData
        assertEquals(12153, (data.destinationData as DestinationData.City).city.id)
        // The decoder first requests the short path, follows the redirect's Location to the full
        // link, and then reads its locationId.
        assertEquals(listOf("/abc", "/location/info"), requests)
    }

    @Test
    fun withoutADestinationOnlyAnInstantAppFallsBackToTheLastSearch() {
        // No destination and no instant-app flag ends in Error.
        assertEquals(DeeplinkResolverViewModel.Error, resolve("cyvatix://hotels?adults=1").last())
        val data = resolve("cyvatix://hotels?instantApp=true").last() as DeeplinkResolverViewModel.LaunchSearchFormData
        assertEquals(searchPreferences.searchParams.get().destinationData, data.destinationData)
    }
}

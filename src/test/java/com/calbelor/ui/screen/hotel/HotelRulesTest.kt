/*
 * Builds a real hotel component from DaggerHotelComponent.factory and calls its interactors,
 * repositories and presenters directly, with no screen involved. Each test gets a fresh component
 * from component(). The ratings test feeds them the trustYou fixture, which is made with score().
 * The adapter tests pass content() to HotelScreenAdapter, which builds a full page model in which
 * only the suggestions segment changes.
 */
package com.calbelor.ui.screen.hotel

import android.net.Uri
import com.calbelor.api.model.Coordinates
import com.calbelor.api.model.TrustYou
import com.calbelor.core.HotelFixtures
import com.calbelor.core.hotel.HotelExternalRouter
import com.calbelor.core.hotel.HotelScreenInitialData
import com.calbelor.core.hotel.HotelSource
import com.calbelor.core.search.di.CoreSearchComponent
import com.calbelor.deeplink.LaunchParams
import com.calbelor.dependencies.hotelFeatureDependencies
import com.calbelor.sdk.model.params.GuestsData
import com.calbelor.ui.screen.hotel.di.DaggerHotelComponent
import com.calbelor.ui.screen.hotel.main.adapter.HotelScreenAdapter
import com.calbelor.ui.screen.hotel.main.model.HotelScreenModel
import com.calbelor.ui.screen.hotel.main.segment.amenities.hotel.HotelAmenitiesModel
import com.calbelor.ui.screen.hotel.main.segment.amenities.room.RoomAmenitiesModel
import com.calbelor.ui.screen.hotel.main.segment.appbar.HotelAppBarModel
import com.calbelor.ui.screen.hotel.main.segment.bestoffer.BestOfferModel
import com.calbelor.ui.screen.hotel.main.segment.hotelbanner.HotelBannerModel
import com.calbelor.ui.screen.hotel.main.segment.hotelcard.HotelCardModel
import com.calbelor.ui.screen.hotel.main.segment.hotelinfo.HotelInfoModel
import com.calbelor.ui.screen.hotel.main.segment.location.HotelLocationModel
import com.calbelor.ui.screen.hotel.main.segment.ratings.RatingsInteractor
import com.calbelor.ui.screen.hotel.main.segment.ratings.RatingsModel
import com.calbelor.ui.screen.hotel.main.segment.reviews.ReviewsModel
import com.calbelor.ui.screen.hotel.main.segment.ratings.Score
import com.calbelor.ui.screen.hotel.main.segment.suggestions.SuggestionsModel
import com.calbelor.ui.screen.hotel.repo.entity.HotelRatingsData.VisitorsData.TripTypeSplit
import com.calbelor.ui.screen.hotel.reviews.ReviewsComponent
import com.calbelor.ui.screen.hotel.reviews.ReviewsInitialData
import com.calbelor.ui.screen.hotel.reviews.summarized.SummarizedReviewsModel.Item
import com.jakewharton.rxrelay2.PublishRelay
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The rules beneath the hotel page, through the classes of a hotel screen's own component as
 * the app builds it: rating and review summaries, the sharing text and link, and the page's rows.
 */
@RunWith(RobolectricTestRunner::class)
class HotelRulesTest {

    /**
     * Each call builds a fresh graph for hotel 1 opened from the results list. The router's
     * methods do nothing, since these tests never navigate, and the cast exposes the component's
     * providers.
     */
    private fun component() = DaggerHotelComponent.factory().create(
        HotelScreenInitialData(1, HotelSource.Results.List),
        object : HotelExternalRouter {
            override fun openHotel(initialData: HotelScreenInitialData) = Unit
            override fun handleHotelBackPressed() = Unit
        },
        hotelFeatureDependencies()
    ) as DaggerHotelComponent

    /**
     * Builds one sentiment whose quote count is the number of quotes, whose short text is "$name,
     * in short", and whose quotes and sentences become highlights of weight 1 and summary
     * sentences tagged with the sentiment's name.
     */
    private fun score(name: String, score: Int, quotes: List<String> = listOf(), sentences: List<String> = listOf()) = TrustYou.Score(
        "", quotes.size, name, name, "$name, in short", score, listOf(),
        quotes.map { TrustYou.Highlight(it, 1f) }, sentences.map { TrustYou.Score.SummarySentence(listOf(name), "pos", it) }
    )

    /**
     * Edge cases in the fixture: Noise scores 0 but has a quote, Wifi has a score but no quotes,
     * business has a zero share, and couple and solo tie at 40.
     */
    private val trustYou = TrustYou(
        listOf(
            score("Location", 90, listOf("Near the beach"), listOf("Great location.", "Close to the metro.")),
            score("Service", 70, listOf("Friendly staff")),
            score("Noise", 0, listOf("Quiet")),
            score("Wifi", 60)
        ),
        listOf(),
        TrustYou.HotelSummary(86, "Excellent", 40, 120),
        listOf(TrustYou.TripType("couple", 40), TrustYou.TripType("business", 0), TrustYou.TripType("solo", 40), TrustYou.TripType("family", 20)),
        listOf()
    )

    @Test
    fun ratingsKeepScoredSentimentsAndTheSummaryKeepsQuotedHighlightsThenTheVisitors() {
        val component = component()
        val hotel = HotelFixtures.hotel(1, rating = 86).copy(trustYou = trustYou)

        // The page's ratings: the summary and every sentiment with a score.
        val ratings = with(RatingsInteractor(component.hotelInfoRepositoryProvider.get())) { trustYou.toRatingData() }
        // Noise is missing because its score is 0; the scored sentiments keep their input order.
        assertEquals(listOf(Score(90, "Location"), Score(70, "Service"), Score(60, "Wifi")), ratings.scoreData)
        // The count comes from the last argument of the hotel summary, 120.
        assertEquals(120, ratings.reviewsCount)

        // Highlights need quotes; their text is the summary sentences, else the short text. Trip
        // types lose the empty share and rank by share, ties by kind.
        val ratingsRepository = component.hotelRatingsRepositoryProvider.get()
        val data = ratingsRepository.prepareHotelRatingsData(hotel)
        // Location's two summary sentences are joined with a space. Service and Noise have no
        // sentences, so they fall back to the short text, and Wifi is dropped for having no
        // quotes. Noise stays here even though it had no rating score.
        assertEquals(listOf("Great location. Close to the metro.", "Service, in short", "Noise, in short"), data.reviewsHighlights.map { it.text })
        // Business drops out for its zero share. In the tie at 40, solo comes before couple, which
        // is reverse alphabetical order.
        assertEquals(listOf(TripTypeSplit(40, "solo"), TripTypeSplit(40, "couple"), TripTypeSplit(20, "family")), data.visitorsData.tripTypeSplit)
        // A hotel with no rating has no highlights.
        assertEquals(listOf<Any>(), ratingsRepository.prepareHotelRatingsData(hotel.copy(rating = 0)).reviewsHighlights)

        // The summarized reviews list opened from a highlight: the header, the highlights, the
        // visitors, starting at that highlight.
        val summary = component.reviewsComponentBuilder()
            .reviewsDataModule(ReviewsComponent.ReviewsDataModule(ReviewsInitialData.FromReviewHighlight(data.reviewsHighlights[1])))
            .build().summarizedReviewsComponent().presenter()
            .prepareReviewsModel(data)
        // The list starts with the header, then every highlight in order, and ends with the
        // visitors item.
        assertEquals(listOf(Item.Header) + data.reviewsHighlights.map(Item::ReviewHighlight) + Item.Visitors(data.visitorsData), summary.items)
        // Highlight index 1 becomes item 2, because the header takes position 0.
        assertEquals(2, summary.initialItem)
    }

    @Test
    fun theSharingTextGivesTheBestPriceWhenThereAreOffersAndTheLinkOpensTheSameSearch() {
        val component = component()
        val hotel = HotelFixtures.hotel(42)
        // The params are changed to 2 adults and a children list of [5], so the test can check
        // that the link carries both through.
        val params = HotelFixtures.initialData.searchParams.copy(guestsData = GuestsData(2, listOf(5)))
        val sharing = component.sharingInteractorProvider.get()
        // The expected price comes from the app's own formatter, so the assertion does not depend
        // on its number format.
        val price = CoreSearchComponent.get().priceFormatter().format(90.0, "USD")

        // Of the offers at 120 and 90, the cheaper one is used. The parts are joined with " — " in
        // the order name, price, link.
        assertEquals("Hotel 42 — $price — https://x", sharing.composeSharingText("https://x", hotel, params, listOf(HotelFixtures.offer(1, 120.0), HotelFixtures.offer(2, 90.0))))
        // With no offers, the price part is left out entirely.
        assertEquals("Hotel 42 — https://x", sharing.composeSharingText("https://x", hotel, params, listOf()))

        // The shared link, opened by the app, asks for the same hotel, dates and guests.
        val link = component.sharingRepositoryProvider.get().generateHotelLink(hotel.id, params, isTablet = false)
        // The link is parsed back by the app's deep link parser, so the check covers the writing
        // side and the reading side together.
        val opened = LaunchParams.fromUri(Uri.parse(link.toString()))
        assertEquals(listOf(42, params.calendarData.checkIn, params.calendarData.checkOut, 2, listOf(5)),
            listOf(opened.hotelId, opened.checkIn, opened.checkOut, opened.adults, opened.children))
        assertEquals("hotels.travel.example", Uri.parse(link.toString()).host)
    }

    /**
     * Shared by both adapter tests, so the expected lists can compare it by equality.
     */
    private val location = HotelLocationModel("Hotel 1", "", Coordinates(41.4, 2.2), listOf(), null, listOf(), null)

    /**
     * Every segment except location is Empty, Error or Loading, and suggestions is the only part
     * that varies between tests.
     */
    private fun content(suggestions: SuggestionsModel) = HotelScreenModel.FullContent(
        HotelAppBarModel.Empty, HotelCardModel.Empty, HotelBannerModel.Empty, BestOfferModel.Error, location,
        RatingsModel.Empty, ReviewsModel.Loading, HotelInfoModel.Empty, RoomAmenitiesModel.Empty, HotelAmenitiesModel.Empty, suggestions
    )

    @Test
    fun aNewPageAdapterTakesItsFirstContent() {
        val adapter = HotelScreenAdapter(PublishRelay.create())
        adapter.setData(content(SuggestionsModel.Loading))
        // The Empty models are left out, while BestOffer Error, the location, Reviews Loading and
        // Suggestions Loading all get rows, in page order.
        assertEquals(listOf(BestOfferModel.Error, location, ReviewsModel.Loading, SuggestionsModel.Loading), adapter.items)
    }

    @Test
    fun failedSuggestionsDropOnlyTheirOwnRow() {
        // The items are set to an empty list before setData, so this data updates an adapter that
        // already has content instead of being its first content.
        val adapter = HotelScreenAdapter(PublishRelay.create()).apply { items = listOf() }
        adapter.setData(content(SuggestionsModel.Error))
        // Only the suggestions row is missing; the error and loading rows of the other segments
        // remain.
        assertEquals(listOf(BestOfferModel.Error, location, ReviewsModel.Loading), adapter.items)
    }
}

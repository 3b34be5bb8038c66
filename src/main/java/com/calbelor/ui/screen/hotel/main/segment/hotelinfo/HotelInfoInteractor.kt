/*
 * Builds a display model of a hotel's descriptive details and keeps the latest one in a relay for
 * the UI. When search parameters are available, they feed a combined stream of hotel info, offer
 * badges and the currency preference. Each emission becomes an ordered map of labelled text lines,
 * with empty lines dropped. Subscriptions are held until destroy. `restart` clears them before
 * subscribing again, so only one stream feeds the relay.
 */
package com.calbelor.ui.screen.hotel.main.segment.hotelinfo

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan

import com.calbelor.api.model.Badge
import com.calbelor.api.model.Hotel
import com.calbelor.api.model.PropertyType
import com.calbelor.core.R
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.core.search.priceformatter.CurrencySignFormatter
import com.calbelor.sdk.model.SearchParams
import com.calbelor.ui.screen.hotel.repo.HotelInfoRepository
import com.calbelor.ui.screen.hotel.repo.HotelOffersRepository
import com.calbelor.ui.utils.kotlin.propertyName
import com.calbelor.utils.CompositeDisposableComponent
import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixdelia.utils.kotlin.format
import com.ixdelia.utils.resources.ColorProvider
import com.ixdelia.utils.resources.StringProvider

import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables

import timber.log.Timber

class HotelInfoInteractor(
    private val colorProvider: ColorProvider,
    private val currencySignFormatter: CurrencySignFormatter,
    private val hotelOffersRepository: HotelOffersRepository,
    private val infoRepository: HotelInfoRepository,
    private val profilePreferences: ProfilePreferences,
    private val stringProvider: StringProvider
) : CompositeDisposableComponent by CompositeDisposableComponent.Impl() {

    /**
     * Replays the latest model to each new subscriber, and as a relay it never receives a terminal
     * event.
     */
    val hotelInfoModel = BehaviorRelay.create<HotelInfoModel>()

    init {
        observeHotelInfo()
    }

    fun restart() {
        // Clears the held subscriptions first so the previous stream stops pushing into the relay
        // before a new one starts.
        resetCompositeDisposable()
        observeHotelInfo()
    }

    fun observeHotelInfo() {
        hotelOffersRepository.searchParams
            .flatMapObservable { params ->
                createHotelInfoModelObservable(params)
            }
            .switchIfEmpty(createHotelInfoModelObservable(null))
            .subscribe({ hotelInfoModel.accept(it) }, Timber::w)
            .keepUntilDestroy()
    }

    fun createHotelInfoModelObservable(
        searchParams: SearchParams?
    ): Observable<HotelInfoModel> {
        // `combineLatest` waits until every source has emitted once. Starting badges with an empty
        // list lets the info show before offers arrive. The currency value is unused, but each
        // change to it rebuilds the model.
        return Observables.combineLatest(
            infoRepository.getHotelInfo(),
            hotelOffersRepository
                .hotelDataWithAllOffers
                .map { it.badges }
                .startWith(emptyList<Badge>()),
            profilePreferences.currency.asObservable()
        ) { info, badges, _ ->
            toHotelInfoModel(info.hotel, searchParams, badges)
        }
            .doOnError { Timber.w(it) }
            .onErrorReturn { HotelInfoModel.Empty }
    }

    fun toHotelInfoModel(
        hotel: Hotel,
        searchParams: SearchParams?,
        badges: List<Badge>
    ): HotelInfoModel {
        val propertyType = hotel.propertyType
        // Offer badges win when there are any; an empty list, including the initial `startWith`
        // value, falls back to the hotel's own badges.
        val hotelBadges = badges
            .takeIf { it.isNotEmpty() }
            ?: hotel.badges

        // A linked map keeps insertion order, and `filterValues` preserves it, so the order of
        // these puts is the order of the displayed lines.
        val hoteldata = linkedMapOf<HotelInfoData, CharSequence>().apply {
            put(HotelInfoData.NAME, hotelNameString(hotel))
            put(HotelInfoData.ROOMS_COUNT, roomsCountString(hotel))
            put(HotelInfoData.OPENING_YEAR, openingYearString(hotel))
            put(HotelInfoData.RENOVATION_YEAR, renovationYearString(hotel))

            // Added only when both the hotel's price group and the search parameters are non-null.
            hotel.priceGroup?.let {
                searchParams?.let { params ->
                    put(HotelInfoData.PRICE_GROUP, priceGroupString(it, params))
                }
            }
            put(HotelInfoData.STAFF_LANGUAGE, staffLanguagesString(hotel))
            put(HotelInfoData.ACCESS_TIME, accessTime(hotel))

            val amenity = hotel.amenitiesV2.hotelAmenities.firstOrNull { amenity ->
                amenity.slug == "24_hours_front_desk_service"
            }

            amenity?.let { put(HotelInfoData.AMENITY_24_DESK, it.name) }
        }.filterValues {
            it.isNotEmpty()
        }

        return HotelInfoModel.LoadedData(
            propertyType = propertyType,
            badges = hotelBadges,
            hotelData = hoteldata
        )
    }

        fun accessTime(hotel: Hotel): String {
        val checkIn = hotel.checkIn?.format()
        val checkOut = hotel.checkOut?.format()
        // Both times are required; if either is missing, the line is empty and filtered out.
        return if (checkIn != null && checkOut != null) {
            stringProvider.getString(R.string.hl_hotel_info_details_access_time_format, checkIn, checkOut)
        } else ""
    }

    fun hotelNameString(hotel: Hotel): String {
        return hotel.name
    }

    fun roomsCountString(hotel: Hotel): String {
        return StringBuilder().run {
            if (hotel.extendedPropertyType != PropertyType.Extended.OTHER) {
                append(hotel.extendedPropertyType.propertyName(stringProvider))
            }
            // The comma appears only between a type name and a positive room count. For example,
            // type `OTHER` with 12 rooms yields only the plural rooms text, and a count of 0
            // yields only the type name.
            if (isNotEmpty() && hotel.roomCount > 0) {
                append(", ")
            }
            if (hotel.roomCount > 0) {
                append(
                    stringProvider.getQuantityString(
                        R.plurals.hl_hotel_rooms_count,
                        hotel.roomCount,
                        hotel.roomCount
                    )
                )
            }
            toString()
        }
    }

    fun openingYearString(hotel: Hotel): String {
        return hotel.yearOpened?.let { year ->
            stringProvider.getString(R.string.hl_hotel_opening_year, year)
        }.orEmpty()
    }

    fun renovationYearString(hotel: Hotel): String {
        return hotel.yearRenovated?.let { year ->
            stringProvider.getString(R.string.hl_hotel_renovation_year, year)
        }.orEmpty()
    }

    fun priceGroupString(
        priceGroup: Int,
        searchParams: SearchParams
    ): CharSequence {
        val currencySign = currencySignFormatter.getSign(searchParams.additionalData.currency)
        // The scale has four signs. For example, group 3 gives three dark signs and one light one.
        // For a group above 4, the second range is empty, so only dark signs appear.
        val maxPriceGroup = 4
        return SpannableStringBuilder().apply {
            // The label is formatted with an empty argument, and the signs are appended after it.
            append(stringProvider.getString(R.string.hl_hotel_price_group, ""))

            for (i in 0 until priceGroup) {
                val span = ForegroundColorSpan(colorProvider.getColor(R.color.gray_303030))
                val spanStartPosition = length
                append(currencySign)
                // Each span runs from the length before the append to the length after it,
                // covering exactly the sign just added.
                setSpan(span, spanStartPosition, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            for (i in 0 until maxPriceGroup - priceGroup) {
                val span = ForegroundColorSpan(colorProvider.getColor(R.color.gray_CACACA))
                val spanStartPosition = length
                append(currencySign)
                setSpan(span, spanStartPosition, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }
    }

    fun staffLanguagesString(hotel: Hotel): String {
        val staffLanguages = hotel.amenitiesV2.languageAmenities
        return if (staffLanguages.isNotEmpty()) {
            stringProvider.getString(
                R.string.hl_hotel_staff_languages,
                staffLanguages
                    .map { it.name.toLowerCase() }
                    .filter { it.isNotBlank() }
                    .joinToString(separator = ", ")
            )
        } else ""
    }
}

/*
 * Renders one hotel card in a search result list: bindTo takes a HotelListItemViewModel plus an
 * optional HotelListItemViewPayload and fills the photos, badges, distance, price, dates, title
 * and debug sections. Each section is bound by its own private method, and the price area is
 * chosen by the hotel's rooms availability. User gestures on photos, the no-photo placeholder and
 * the favorite badge are turned into HotelListItemViewAction objects on the uiActions relay while
 * the view is attached. Instances are built through create or createForGroup, which set uiActions
 * and maxWidth. bindTo must run before any gesture is handled, because every action reads the
 * lateinit model.
 */
package com.calbelor.ui.view.hotel.item

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.calbelor.api.model.Proposal
import com.calbelor.api.model.Proposal.MealType
import com.calbelor.api.model.SearchResultResponse
import com.calbelor.core.developer.di.CoreDeveloperComponent
import com.calbelor.core.filters.DistanceTarget
import com.calbelor.core.search.di.CoreSearchComponent
import com.calbelor.core.search.priceformatter.CurrencySignFormatter
import com.calbelor.core.search.priceformatter.PriceFormatter
import com.calbelor.sdk.kotlin.hasSpecialOffer
import com.calbelor.sdk.kotlin.hasValidDiscount
import com.calbelor.sdk.kotlin.upsaleOfferWithBetterMealOrRefundable
import com.calbelor.sdk.model.RoomsAvailability
import com.calbelor.strings.R as StringsR
import com.calbelor.ui.utils.kotlin.badgeTitle
import com.calbelor.ui.utils.kotlin.singleClicks
import com.calbelor.ui.view.badge.BadgeLayoutViewModel
import com.calbelor.ui.view.hotel.HotelListItemDelegate
import com.calbelor.ui.view.hotel.HotelListItemViewAction
import com.calbelor.ui.view.hotel.HotelListItemViewModel
import com.calbelor.ui.view.hotel.HotelListItemViewPayload
import com.calbelor.ui.view.hotel.R
import com.calbelor.ui.view.image.HotelPhotoViewAction
import com.calbelor.ui.view.image.ImageListData
import com.calbelor.ui.view.swipeanimation.ScrollingAnimationView
import com.calbelor.utils.AndroidUtils
import com.calbelor.utils.CompositeDisposableComponent
import com.calbelor.utils.DistanceFormatter
import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.ui.utils.getColor
import com.ixdelia.ui.utils.getDrawable
import com.ixdelia.ui.utils.getQuantityString
import com.ixdelia.ui.utils.getSize
import com.ixdelia.ui.utils.getString
import com.ixdelia.utils.distance.UnitSystem
import com.ixdelia.utils.kotlin.short
import io.pritavia.typedvalue.common.BoolValue
import io.reactivex.Observable
import kotlinx.android.synthetic.main.hl_view_hotel_list_item.view.*
import timber.log.Timber

class HotelListItemView(context: Context, attrs: AttributeSet? = null) :
    HotelListItemDelegate.HotelListCardView(context, attrs),
    CompositeDisposableComponent by CompositeDisposableComponent.Impl() {

    /**
     * Set on every bindTo and read by all gesture handlers; reading it before the first bind
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var model: HotelListItemViewModel
    /**
     * Assigned only by create; a view inflated any other way has no relay, and the first emitted
     * action would throw.
     */
    private lateinit var uiActions: PublishRelay<Any>

    /**
     * Whether the current binding allows the swipe hint; read by startSwipeHintAnimation when the
     * first photo loads.
     */
    private var showSwipeHintAnimation: Boolean = false
    /**
     * Guards against stacking a second hint overlay on the card while one is still playing;
     * cleared in the animation end listener.
     */
    private var hintAnimationRunning: Boolean = false

    /**
     * Optional width cap applied in onMeasure; null means the parent's width is used unchanged.
     */
    private var maxWidth: Int? = null

    /**
     * The three label backgrounds are lazy, so each drawable is loaded only the first time a card
     * shows that kind of label.
     */
    private val priceLabelDiscountBackground by lazy { getDrawable(R.drawable.hl_sr_item_label_discount_background) }
    private val priceLabelLastRoomsBackground by lazy { getDrawable(R.drawable.hl_sr_item_label_last_rooms_background) }
    private val priceLabelSpecialOfferBackground by lazy { getDrawable(R.drawable.hl_sr_item_label_special_offer_background) }

    /**
     * Colors and padding are resolved once at construction and reused by every price branch below.
     */
    private val priceColorDefault = getColor(R.color.gray_303030)
    private val priceColorDiscount = getColor(R.color.blue_2196F3)
    private val priceColorSpecialOffer = getColor(R.color.red_D0021B)
    private val priceColorSoldOut = getColor(R.color.red_D0021B)
    private val priceDrawablePadding = getSize(R.dimen.hl_sr_item_price_drawable_padding)

    /**
     * Formatters and the debug flag come from the search and developer components when the view is
     * built, not on each bind.
     */
    private val priceFormatter: PriceFormatter = CoreSearchComponent.get().priceFormatter()
    private val currencySignFormatter: CurrencySignFormatter = CoreSearchComponent.get().currencySignFormatter()
    private val showHotelListItemDebugViewPref: BoolValue = CoreDeveloperComponent.get().developerPreferences().showHotelListItemDebugView

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Both taps lead to the same Clicked action: a photo tap carries the photo's position in
        // photoIds (indexOf gives -1 if the id is absent), and a tap on the no-photo placeholder
        // always reports 0.
        Observable.merge(
            photosViewPager.observePhotoActions()
                .ofType(HotelPhotoViewAction.PhotoClicked::class.java)
                .map { model.hotel.hotel.photoIds.indexOf(it.id) },
            noPhotoContainer.singleClicks().map { 0 }
        )
            .subscribe({ imageIndex ->
                uiActions.accept(HotelListItemViewAction.Clicked(model, imageIndex))
            }, Timber::w)
            .keepUntilDestroy()

        // Every viewed photo reports PhotoSwiped; only positions other than the first also report
        // InteractionHappened, so swiping back to photo 0 counts as a swipe but not as an
        // interaction.
        photosViewPager.observePhotoActions()
            .ofType(HotelPhotoViewAction.PhotoViewed::class.java)
            .map { model.hotel.hotel.photoIds.indexOf(it.id) }
            .doOnNext { uiActions.accept(HotelListItemViewAction.PhotoSwiped(model, it)) }
            .filter { it != 0 }
            .subscribe({ imageIndex ->
                uiActions.accept(HotelListItemViewAction.InteractionHappened(model, imageIndex))
            }, Timber::w)
            .keepUntilDestroy()

        // The hint is attempted once the first photo has loaded; startSwipeHintAnimation itself
        // decides whether it may run.
        photosViewPager.observePhotoActions()
            .ofType(HotelPhotoViewAction.PhotoLoaded::class.java)
            .filter { it.position == 0 }
            .subscribe({ startSwipeHintAnimation() }, Timber::w)
            .keepUntilDestroy()

        favoriteBadgeView.singleClicks()
            .subscribe({
                uiActions.accept(HotelListItemViewAction.LikeClicked(model))
            }, Timber::w)
            .keepUntilDestroy()
    }

    /**
     * Narrows the width spec only when maxWidth lies in 1 until width. For example, with width
     * 1200 and maxWidth 800 the view is measured at 800 with the same mode. A maxWidth of 0, or
     * one of 1200 or more, leaves the spec untouched.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var widthMeasureSpecRef = widthMeasureSpec

        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        maxWidth?.let { maxWidth ->
            if (maxWidth in 1..(width - 1)) {
                widthMeasureSpecRef = View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.getMode(widthMeasureSpec))
            }
        }

        super.onMeasure(widthMeasureSpecRef, heightMeasureSpec)
    }

    /**
     * Plays a one-off swipe overlay on the card. When it ends, the running flag is cleared and
     * SwipeAnimationHintShown is sent so listeners can record that the hint was seen.
     */
    fun startSwipeHintAnimation() {
        if (showSwipeHintAnimation && !hintAnimationRunning) {
            hintAnimationRunning = true
            ScrollingAnimationView(context).apply {
                // The overlay gets the card's corner radius so its shape matches the rounded card
                // it covers.
                setCornerRadius(resources.getDimensionPixelSize(R.dimen.hl_sr_item_corner_radius))
                setOnAnimationEndListener {
                    hintAnimationRunning = false
                    uiActions.accept(HotelListItemViewAction.SwipeAnimationHintShown)
                }
                attachTo(this@HotelListItemView.cardView)
            }
        }
    }

    /* CompositeDisposableComponent */

    override fun onDetachedFromWindow() {
        // Subscriptions made in onAttachedToWindow are released here before the parent detaches; a
        // later re-attach subscribes again from scratch.
        resetCompositeDisposable()
        super.onDetachedFromWindow()
    }

    /**
     * Stores the model first because the bind helpers and later gestures read it. Only the first
     * payload is used, and only if it is a HotelListItemViewPayload; otherwise defaults apply (not
     * selected, no hint, photo position 0).
     */
    override fun bindTo(model: HotelListItemViewModel, payloads: List<Any>) {
        this.model = model
        val viewPayload = payloads.firstOrNull() as? HotelListItemViewPayload

        val isTablet = AndroidUtils.isTablet(context)
        // Selection highlighting applies only on tablets; on phones the card is never marked
        // selected.
        isSelected = isTablet && viewPayload?.isSelected == true
        // The hint also needs a non-tablet device, a payload that asks for it and at least two
        // photos, since with a single photo there is nothing to swipe to.
        showSwipeHintAnimation = !showSwipeHintAnimation && !isTablet
                && viewPayload?.showSwipeHintAnimation == true
                && model.hotel.hotel.photoIds.size > 1

        // The favorite badge is shown only when the hotel is a favorite and favorites are
        // available at all.
        favoriteBadgeView.isVisible = model.isFavorite && model.isFavoriteAvailable

        bindPhotos(model, viewPayload?.photoPosition ?: 0)
        bindBadges(model)
        bindLocationBadge(model)
        bindDistanceBadge(model)
        bindPrice(model)
        bindDates(model)
        bindTitle(model)
        bindDebugInfo(model)

        // The three invalid-filter views are toggled together to mark a hotel that no longer
        // matches the active filters.
        invalidFiltersBackground.isVisible = model.isFiltered
        invalidFiltersIcon.isVisible = model.isFiltered
        invalidFiltersTextView.isVisible = model.isFiltered
    }

    /**
     * With no photo ids, the placeholder group is shown and the pager is not rebound, so it may
     * keep the previous images while hidden.
     */
    private fun bindPhotos(model: HotelListItemViewModel, currentPosition: Int) {
        val photoIds = model.hotel.hotel.photoIds
        noPhotoGroup.isVisible = photoIds.isEmpty()
        photoGroup.isVisible = photoIds.isNotEmpty()

        if (photoIds.isNotEmpty()) {
            photosViewPager.bindTo(ImageListData(photoIds, currentPosition))
        }
    }

    /**
     * Shows at most one search-card badge: the first "overall" badge, otherwise the first "vibe"
     * badge, otherwise an empty list, next to the rating and review count.
     */
    private fun bindBadges(model: HotelListItemViewModel) {
        val hotel = model.hotel.hotel
        val searchCardBadges = model.hotel.searchCardBadges
        // Prefer the "overall" badge, fall back to the "vibe" one
        val badge = searchCardBadges.firstOrNull { it.type == "overall" }
            ?: searchCardBadges.firstOrNull { it.type == "vibe" }
        val badges = listOfNotNull(badge)
            .map { BadgeLayoutViewModel.HotelBadge(it.label, it.color) }

        badgesLayout.bindTo(
            BadgeLayoutViewModel(
                badges = badges,
                rating = hotel.rating,
                reviewsCount = hotel.ratingReviewsCount,
                showReviewsCount = true,
            )
        )
    }

    /**
     * Uses the city name only for hotels outside the searched city; otherwise the first district
     * name is used. If neither exists, the badge is hidden.
     */
    private fun bindLocationBadge(model: HotelListItemViewModel) {
        val location = model.hotel.hotel.city.name.takeIf { model.isExternalCityHotel }
            ?: model.hotel.hotel.districts.firstOrNull()?.name
        if (location != null) {
            locationBadgeView.isVisible = true
            locationBadgeView.text = location
        } else {
            locationBadgeView.isVisible = false
        }
    }

    /**
     * Picks one distance line in priority order: a nearby metro station for hotels far from the
     * center, then the distance to the model's current target, otherwise no badge at all.
     */
    private fun bindDistanceBadge(model: HotelListItemViewModel) {
        val hotel = model.hotel.hotel
        val distance = model.distanceTarget
        // The distance to the target is truncated to whole meters by toInt; it is null when there
        // is no target or no distance could be computed.
        val distanceToCurrentTarget = distance?.distanceTo(hotel)?.toInt()

        // Metro branch example: distanceToCenter 7000 and a metro station at 450 gives a metro
        // badge. A station at 900 or more, or a missing distance, falls through to the target
        // distance.
        if (model.showDistanceToMetroBadge && hotel.distanceToCenter > 5000) {
            // The destructured distance shadows the outer distance target within this block.
            hotel.nearestPoisByCategory["metro_station"]?.let { (station, distance) ->
                if (distance != null && distance < 900) {
                    distanceBadgeView.isVisible = true
                    bindDistanceBadge(
                        model.unitSystem,
                        distanceBadgeIcon(station.category, hotel.city.id),
                        station.name,
                        distance
                    )
                    return
                }
            }
        }
        if (distance != null && distanceToCurrentTarget != null) {
            distanceBadgeView.isVisible = true
            bindDistanceBadge(
                model.unitSystem,
                distanceBadgeIcon(distance, hotel.city.id),
                distance.badgeTitle(resources, hotel),
                distanceToCurrentTarget
            )
            return
        }
        distanceBadgeView.isGone = true
    }

    /**
     * The text is the formatted distance, a dash, then the label, for example "<formatted
     * distance> - <station name>", with the icon drawn at the start edge.
     */
    private fun bindDistanceBadge(unitSystem: UnitSystem, @DrawableRes icon: Int, text: String, meters: Int) {
        distanceBadgeView.setCompoundDrawablesRelativeWithIntrinsicBounds(getDrawable(icon), null, null, null)
        distanceBadgeView.text = "${DistanceFormatter(resources).formatShortWithFirstKmScaledToMeters(meters, unitSystem)} - $text"
    }

    @DrawableRes
    private fun distanceBadgeIcon(target: DistanceTarget, cityId: Int): Int {
        return when (target) {
            is DistanceTarget.SingleLocation.Airport -> "airport"
            is DistanceTarget.SingleLocation.UserLocation -> "my_location"
            is DistanceTarget.SingleLocation.CityCenter -> "city_center"
            is DistanceTarget.SingleLocation.Hotel -> "hotel"
            is DistanceTarget.SingleLocation.Poi -> target.poi.category
            is DistanceTarget.MultipleLocations -> target.category
            is DistanceTarget.SingleLocation.MapPoint,
            is DistanceTarget.SingleLocation.SearchPoint -> "search_location"
        }.let { distanceBadgeIcon(it, cityId) }
    }

    @DrawableRes
    private fun distanceBadgeIcon(category: String?, cityId: Int): Int = when (category) {
        "sight" -> R.drawable.hl_sr_item_distance_pin
        "airport" -> R.drawable.hl_sr_item_distance_airport
        "train_station" -> R.drawable.hl_sr_item_distance_train_station
        // Cities with their own metro icons
        "metro_station" -> when (cityId) {
            12196 -> R.drawable.hl_sr_item_distance_metro_station_spb
            12153 -> R.drawable.hl_sr_item_distance_metro_station_msk
            else -> R.drawable.hl_sr_item_distance_metro_station
        }
        "beach" -> R.drawable.hl_sr_item_distance_beach
        "ski_lift" -> R.drawable.hl_sr_item_distance_ski_lift
        "hotel" -> R.drawable.hl_sr_item_distance_pin
        "my_location" -> R.drawable.hl_sr_item_distance_location
        "search_location" -> R.drawable.hl_sr_item_distance_pin
        "city_center" -> R.drawable.hl_sr_item_distance_city_center
        else -> R.drawable.hl_sr_item_distance_pin
    }

    /**
     * Each rooms-availability state has its own price layout; LOADING and UNKNOWN share a method
     * and differ only in whether the progress indicator shows.
     */
    private fun bindPrice(model: HotelListItemViewModel) = when (model.hotel.roomsAvailability) {
        RoomsAvailability.HAS_ROOMS -> bindOffers(model)
        RoomsAvailability.SOLD_OUT -> bindSoldOut()
        RoomsAvailability.NO_ROOMS -> bindNoOffers()
        RoomsAvailability.LOADING -> bindPriceUnknown(model, true)
        RoomsAvailability.UNKNOWN -> bindPriceUnknown(model, false)
    }

    /**
     * Because the card is bound again with other models, each price branch sets every price
     * sub-view itself instead of relying on an earlier state.
     */
    private fun bindPriceUnknown(model: HotelListItemViewModel, isVisible: Boolean) {
        priceProgress.isVisible = isVisible

        priceChevronRightIcon.isGone = true
        priceLabelGroup.isGone = true
        priceDiscountView.isGone = true
        priceOptionsView.isGone = true
        priceUpsaleView.isGone = true

        // With no offers, the price is made invisible but keeps its space, and the price-group
        // indicator is shown in its place.
        price.isInvisible = model.hotel.offers.isEmpty()
        price.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        price.compoundDrawablePadding = 0
        price.setTextColor(priceColorDefault)
        // Shows the cheapest known offer as a hint while prices are loading, or "-" when there is
        // no offer or no search parameters.
        val priceString = model.hotel.minPriceOffer?.let { offer ->
            model.searchParams?.let { searchParams ->
                priceFormatter.format(
                    priceValue(offer.price, model.totalPricePerNight, searchParams.calendarData.nightsCount),
                    searchParams.additionalData.currency
                )
            }
        } ?: "-"
        price.text = priceString

        priceGroup.isVisible = model.hotel.offers.isEmpty()
        priceGroup.setTextColor(priceColorDefault)

        priceGroup.bindTo(
            activeSteps = model.hotel.hotel.priceGroup ?: 0,
            currencySign = currencySignFormatter.getSign(model.searchParams?.additionalData?.currency ?: model.currency),
        )

        priceDetails.setTextColor(priceColorDefault)
        // While loading, the text says prices are updating if a cached minimum price exists, or
        // that they are being searched if not; when not loading it says prices are unknown.
        priceDetails.text = when {
            isVisible -> getString(
                if (model.hotel.minPriceOffer != null) R.string.hl_hotel_prices_searching_live
                else R.string.hl_hotel_prices_searching
            )
            else -> getString(R.string.hl_hotel_prices_unknown)
        }
    }

    /**
     * Sold out hides every price extra and shows the sold-out title and description in the
     * sold-out color.
     */
    private fun bindSoldOut() {
        priceProgress.isGone = true
        priceChevronRightIcon.isGone = true
        price.isVisible = true
        priceGroup.isGone = true
        priceLabelGroup.isGone = true
        priceDiscountView.isGone = true
        priceOptionsView.isGone = true
        priceUpsaleView.isGone = true
        price.text = getString(R.string.hl_hotel_price_sold_out)
        price.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        price.compoundDrawablePadding = 0
        price.setTextColor(priceColorSoldOut)
        priceDetails.text = getString(R.string.hl_hotel_price_sold_out_description)
        priceDetails.setTextColor(priceColorSoldOut)
    }

    /**
     * No rooms for these dates: same layout as sold out, but in the default color with a dates
     * hint underneath.
     */
    private fun bindNoOffers() {
        priceProgress.isGone = true
        priceChevronRightIcon.isGone = true
        price.isVisible = true
        priceGroup.isGone = true
        priceLabelGroup.isGone = true
        priceDiscountView.isGone = true
        priceOptionsView.isGone = true
        priceUpsaleView.isGone = true
        price.text = getString(R.string.hl_hotel_price_no_rooms)
        price.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        price.compoundDrawablePadding = 0
        price.setTextColor(priceColorDefault)
        priceDetails.text = getString(R.string.hl_on_these_dates)
        priceDetails.setTextColor(priceColorDefault)
    }

    /**
     * Shows the bookable minimum price. It needs search parameters, and checkNotNull throws
     * IllegalStateException if they are missing.
     */
    private fun bindOffers(model: HotelListItemViewModel) {
        priceProgress.isGone = true
        priceChevronRightIcon.isVisible = true
        price.isVisible = true
        priceGroup.isGone = true
        priceLabelGroup.isGone = true
        priceDiscountView.isGone = true
        priceOptionsView.isGone = true
        priceUpsaleView.isGone = true

        val minRateOffer = model.hotel.minPriceOffer
        val searchParams = checkNotNull(model.searchParams)

        val nightsCount = searchParams.calendarData.nightsCount
        val priceText = minRateOffer
            ?.let {
                priceFormatter.format(
                    priceValue(it.price, model.totalPricePerNight, nightsCount),
                    searchParams.additionalData.currency
                )
            } ?: "-"

        // Style precedence is a valid discount first, then a special offer, then the plain price.
        when {
            minRateOffer?.hasValidDiscount() == true -> bindDiscountPrice(
                price = priceText,
                currency = searchParams.additionalData.currency,
                discount = checkNotNull(minRateOffer?.discount),
                totalPricePerNight = model.totalPricePerNight,
                nightsCount = nightsCount,
            )
            minRateOffer?.hasSpecialOffer() == true -> bindSpecialOfferPrice(
                price = priceText,
                totalPricePerNight = model.totalPricePerNight,
                nightsCount = nightsCount,
            )
            else -> bindDefaultPrice(
                price = priceText,
                totalPricePerNight = model.totalPricePerNight,
                nightsCount = nightsCount,
            )
        }

        // This runs after the style branch, so a last-rooms label replaces any discount or
        // special-offer label. For example, a discounted offer with available = 2 keeps its
        // percentage view but shows the last-rooms plural for 2 with its own background.
        if (minRateOffer != null && minRateOffer.options.available != 0) {
            priceLabelGroup.isVisible = true
            priceLabel.text = getQuantityString(
                R.plurals.hl_hotel_list_item_last_rooms,
                minRateOffer.options.available,
                minRateOffer.options.available
            ).capitalize()
            priceLabelBackground.background = priceLabelLastRoomsBackground
        }

        // Cards opened from suggestions, or without an offer, skip the meal/refund line and the
        // upsale hint.
        if (model.fromSuggestions || minRateOffer == null) {
            return
        }
        bindPriceOptions(minRateOffer.options)
        bindPriceUpsale(model)
    }

    /**
     * Shows the current price in the discount color and the old price, converted the same way
     * through priceValue, struck through across its whole length.
     */
    private fun bindDiscountPrice(price: String, currency: String, discount: SearchResultResponse.Discount, totalPricePerNight: Boolean, nightsCount: Int) {
        val oldPrice = priceFormatter.format(
            priceValue(discount.oldPrice, totalPricePerNight, nightsCount),
            currency
        )
        this.price.text = price
        this.price.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        this.price.compoundDrawablePadding = 0
        this.price.setTextColor(priceColorDiscount)
        priceDetails.text = SpannableString(oldPrice).apply {
            setSpan(StrikethroughSpan(), 0, oldPrice.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        priceDetails.setTextColor(priceColorDiscount)
        priceDiscountView.text = "${discount.changePercentage}%"
        priceDiscountView.isVisible = true
        priceLabelGroup.isVisible = true
        priceLabel.text = getString(R.string.hl_discount).capitalize()
        priceLabelBackground.background = priceLabelDiscountBackground
    }

    /**
     * Special offers get a flash icon at the start of the price, with padding, and a special-offer
     * label.
     */
    private fun bindSpecialOfferPrice(price: String, totalPricePerNight: Boolean, nightsCount: Int) {
        this.price.text = price
        this.price.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.hl_ic_flash, 0, 0, 0)
        this.price.compoundDrawablePadding = priceDrawablePadding
        this.price.setTextColor(priceColorSpecialOffer)
        priceDetails.text = numNightsText(totalPricePerNight, nightsCount)
        priceDetails.setTextColor(priceColorSpecialOffer)
        priceLabelGroup.isVisible = true
        priceLabel.text = getString(R.string.hl_special_offer, "").capitalize()
        priceLabelBackground.background = priceLabelSpecialOfferBackground
    }

    private fun bindDefaultPrice(price: String, totalPricePerNight: Boolean, nightsCount: Int) {
        this.price.text = price
        this.price.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        this.price.compoundDrawablePadding = 0
        this.price.setTextColor(priceColorDefault)
        priceDetails.text = numNightsText(totalPricePerNight, nightsCount)
        priceDetails.setTextColor(priceColorDefault)
    }

    /**
     * Per-night pricing shows a per-night suffix; total pricing shows the plural night count, for
     * example a 3-night stay uses the plural form for 3.
     */
    private fun numNightsText(totalPricePerNight: Boolean, nightsCount: Int) =
        if (totalPricePerNight) {
            getString(R.string.hl_per_night)
        } else {
            getQuantityString(R.plurals.hl_for_nights, nightsCount, nightsCount)
        }

    /**
     * Check-in and check-out dates appear only on cards opened from favorites that have search
     * parameters.
     */
    private fun bindDates(model: HotelListItemViewModel) {
        val searchParams = model.searchParams
        if (model.fromFavorites && searchParams != null) {
            datesTextView.text = getString(
                StringsR.string.hl_short_dates,
                searchParams.calendarData.checkIn.short(),
                searchParams.calendarData.checkOut.short()
            )
            datesTextView.isVisible = true
        } else {
            datesTextView.isGone = true
        }
    }

    private fun bindTitle(model: HotelListItemViewModel) {
        val hotel = model.hotel.hotel
        name.text = hotel.name

        // A star rating of 0 or less hides the stars view entirely.
        if (hotel.stars > 0) {
            stars.isVisible = true
            stars.setNumStars(hotel.stars)
        } else {
            stars.isGone = true
        }
    }

    /**
     * Builds at most two lines: the meal plan, if it is one of the five listed, and a refund line.
     * For example, BREAKFAST and refundable give the breakfast text, a line break, then the refund
     * text; with neither, the view stays hidden as bindOffers left it.
     */
    private fun bindPriceOptions(options: Proposal.Options) {
        val text = buildString {
            when (options.mealType) {
                MealType.ULTRA_ALL_INCLUSIVE -> append(getString(R.string.hl_hotel_room_option_ultra_all_inclusive))
                MealType.ALL_INCLUSIVE -> append(getString(R.string.hl_hotel_room_option_all_inclusive))
                MealType.FULL_BOARD -> append(getString(R.string.hl_hotel_room_option_full_board))
                MealType.HALF_BOARD -> append(getString(R.string.hl_hotel_room_option_half_board))
                MealType.BREAKFAST -> append(getString(R.string.hl_hotel_room_option_breakfast_included))
                else -> Unit
            }

            if (options.refundable) {
                if (this.isNotEmpty()) {
                    appendln()
                }
                append(getString(R.string.hl_hotel_room_option_refund))
            }
        }

        if (text.isNotEmpty()) {
            priceOptionsView.text = text
            priceOptionsView.isVisible = true
        }
    }

    /**
     * Offers breakfast as an add-on only when the cheapest offer has no meal and the upsale offer
     * includes breakfast. The shown price is the difference, for example 130 minus 100 over 3
     * nights with per-night pricing gives 10, shown after a plus sign.
     */
    private fun bindPriceUpsale(model: HotelListItemViewModel) {
        val upsaleOffer = model.hotel.upsaleOfferWithBetterMealOrRefundable()
        if (upsaleOffer != null) {
            val minRateOffer = model.hotel.minPriceOffer
            if (minRateOffer != null && minRateOffer.options.mealType == MealType.NONE
                && upsaleOffer.options.mealType == MealType.BREAKFAST
            ) {
                val price = priceFormatter.format(
                    priceValue(
                        amount = upsaleOffer.price - minRateOffer.price,
                        totalPricePerNight = model.totalPricePerNight,
                        nightsCount = checkNotNull(model.searchParams).calendarData.nightsCount
                    ),
                    checkNotNull(model.searchParams).additionalData.currency
                )
                priceUpsaleView.isVisible = true
                priceUpsaleView.text = getString(R.string.hl_upsale_breakfast, " +$price")
            }
        }
    }

    /**
     * The debug panel needs the developer preference on and is never shown on cards opened from
     * favorites.
     */
    private fun bindDebugInfo(model: HotelListItemViewModel) {
        if (showHotelListItemDebugViewPref.get() && !model.fromFavorites) {
            debugView.isVisible = true
            debugView.bind(model)
        } else {
            debugView.isGone = true
        }
    }

    /**
     * Converts a stay total into the shown amount. For example, 300 over 3 nights with per-night
     * pricing gives 100. A nightsCount of 0 makes the Double division yield Infinity, or NaN for a
     * zero amount, rather than throwing.
     */
    private fun priceValue(amount: Double, totalPricePerNight: Boolean, nightsCount: Int): Double = if (totalPricePerNight) {
        amount / nightsCount
    } else {
        amount
    }

    companion object {

        /**
         * Inflates the card against the parent's layout params without attaching it, then sets the
         * relay and width cap that the rest of the class needs.
         */
        fun create(
            parent: ViewGroup,
            uiActions: PublishRelay<Any>,
            maxWidth: Int?,
        ) = ((parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
            R.layout.hl_view_hotel_list_item,
            parent,
            false
        ) as HotelListItemView).apply {
            this.uiActions = uiActions
            this.maxWidth = maxWidth
        }

        /**
         * Builds a card with no width cap and with nested scrolling turned off on its photo pager.
         */
        fun createForGroup(
            parent: ViewGroup,
            uiActions: PublishRelay<Any>,
        ) = create(
            parent = parent,
            uiActions = uiActions,
            maxWidth = null,
        ).apply {
            photosViewPager.isNestedScrollingEnabled = false
        }
    }
}

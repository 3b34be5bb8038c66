/*
 * Renders one hotel search result as a wide list card: photos, badges, title, stay dates, a price
 * block and an optional debug panel. create inflates the layout and hands over the shared relay
 * that receives user actions. bindTo stores the model and redraws every part from it and from the
 * first payload; bindPrice picks one of five price renderers by room availability, and bindOffers
 * picks again between discount, special-offer and plain styling. Click subscriptions exist only
 * while the view is attached, and they read the model current at click time, so bindTo must have
 * run before the first click.
 */
package com.calbelor.ui.view.hotel.item

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.calbelor.api.model.PropertyType
import com.calbelor.api.model.Proposal
import com.calbelor.api.model.SearchResultResponse
import com.calbelor.core.developer.di.CoreDeveloperComponent
import com.calbelor.core.search.di.CoreSearchComponent
import com.calbelor.sdk.kotlin.hasSpecialOffer
import com.calbelor.sdk.kotlin.hasValidDiscount
import com.calbelor.sdk.model.RoomsAvailability
import com.calbelor.ui.utils.kotlin.propertyName
import com.calbelor.ui.utils.kotlin.singleClicks
import com.calbelor.ui.view.badge.BadgeLayoutViewModel
import com.calbelor.ui.view.hotel.HotelListItemDelegate
import com.calbelor.ui.view.hotel.HotelListItemViewAction
import com.calbelor.ui.view.hotel.HotelListItemViewModel
import com.calbelor.ui.view.hotel.HotelListItemViewPayload
import com.calbelor.ui.view.hotel.R
import com.calbelor.ui.view.image.ImageListData
import com.calbelor.ui.view.option.mealOptionModel
import com.calbelor.ui.view.option.priceOptionModel
import com.calbelor.utils.AndroidUtils
import com.calbelor.utils.CompositeDisposableComponent
import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.ui.utils.getColor
import com.ixdelia.ui.utils.getQuantityString
import com.ixdelia.ui.utils.getString
import com.ixdelia.utils.kotlin.short
import kotlinx.android.synthetic.main.hl_view_hotel_list_item_wide.view.*
import timber.log.Timber

/**
 * Disposable bookkeeping is delegated to a CompositeDisposableComponent.Impl instance, which
 * supplies keepUntilDestroy and resetCompositeDisposable used below.
 */
class HotelListItemWideView(context: Context, attrs: AttributeSet? = null) :
    HotelListItemDelegate.HotelListCardView(context, attrs),
    CompositeDisposableComponent by CompositeDisposableComponent.Impl() {

    companion object {
        fun create(parent: ViewGroup, uiActions: PublishRelay<Any>): HotelListItemWideView {
            val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // The cast only works when the layout's root element is this class; attachToRoot is
            // false so the caller decides when to add the view. uiActions is lateinit and only set
            // here, so an instance built any other way fails on its first click.
            return (inflater.inflate(R.layout.hl_view_hotel_list_item_wide, parent, false) as HotelListItemWideView)
                .also { it.uiActions = uiActions }
        }
    }

    /**
     * Colors are resolved once per view at construction; the sold-out text and details colors come
     * from the same resource.
     */
    private val priceColorDefault = getColor(android.R.color.black)
    private val priceDetailsColorDefault = getColor(R.color.gray_797A7C)
    private val priceColorSpecialOffer = getColor(R.color.red_B3D0021A)
    private val priceColorDiscount = getColor(R.color.blue_00A6F4)
    private val soldOutColorDefault = getColor(R.color.hl_hotel_sold_out_text)
    private val soldOutDetailsColorDefault = getColor(R.color.hl_hotel_sold_out_text)
    private val priceFormatter = CoreSearchComponent.get().priceFormatter()
    private val currencySignFormatter = CoreSearchComponent.get().currencySignFormatter()
    /**
     * Only the preference handle is kept; its value is read with get() in bindDebugInfo, so a
     * change shows on the next bind.
     */
    private val showHotelListItemDebugViewPref =
        CoreDeveloperComponent.get().developerPreferences().showHotelListItemDebugView

    /**
     * Assigned by bindTo; a click before the first bind would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var model: HotelListItemViewModel
    private lateinit var uiActions: PublishRelay<Any>

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Subscriptions are created again on every attach, which is why onDetachedFromWindow
        // resets them; a fixed 0 is passed as the second argument of Clicked, and errors are only
        // logged.
        singleClicks()
            .map { 0 }
            .subscribe(
                { uiActions.accept(HotelListItemViewAction.Clicked(model, it)) },
                Timber::w
            )
            .keepUntilDestroy()

        // The favorite icon is GONE when favorites are unavailable, so this only fires for models
        // that allow liking.
        favoriteIcon.singleClicks()
            .subscribe({ uiActions.accept(HotelListItemViewAction.LikeClicked(model)) }, Timber::w)
            .keepUntilDestroy()
    }

    override fun onDetachedFromWindow() {
        // Subscriptions are reset before the superclass detaches, pairing each attach with exactly
        // one reset.
        resetCompositeDisposable()
        super.onDetachedFromWindow()
    }

    override fun bindTo(model: HotelListItemViewModel, payloads: List<Any>) {
        this.model = model

        // Only the first payload is considered, and only if it is a HotelListItemViewPayload;
        // otherwise selection is false and the photo position falls back to 0.
        val payload = payloads.firstOrNull() as? HotelListItemViewPayload

        // The selected state is applied only on tablets; on phones the card is never shown as
        // selected even if the payload asks for it.
        isSelected = AndroidUtils.isTablet(context) && payload?.isSelected == true

        favoriteIcon.visibility = if (model.isFavoriteAvailable) View.VISIBLE else View.GONE
        favoriteIcon.isSelected = model.isFavorite
        bindPhotos(model, payload?.photoPosition ?: 0)
        bindBadges(model)
        bindPrice(model)
        bindDates(model)
        bindTitle(model)
        bindDebugInfo(model)

        // The three filter-warning views are always toggled together by the same flag.
        findViewById<View>(R.id.invalidFiltersBackground).visibility = if (model.isFiltered) View.VISIBLE else View.GONE
        findViewById<ImageView>(R.id.invalidFiltersIcon).visibility = if (model.isFiltered) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.invalidFiltersTextView).visibility = if (model.isFiltered) View.VISIBLE else View.GONE
    }

    private fun bindPhotos(model: HotelListItemViewModel, initialPosition: Int) {
        val photoIds = model.hotel.hotel.photoIds
        // An empty photo list shows the placeholder and skips binding the photo view entirely.
        noPhotoView.visibility = if (photoIds.isEmpty()) View.VISIBLE else View.GONE
        photoView.visibility = if (photoIds.isEmpty()) View.GONE else View.VISIBLE
        if (photoIds.isNotEmpty()) {
            photoView.bindTo(ImageListData(photoIds, initialPosition))
        }
    }

    private fun bindBadges(model: HotelListItemViewModel) {
        val hotel = model.hotel.hotel
        badgesLayout.bindTo(
            BadgeLayoutViewModel(
                badges = model.hotel.searchCardBadges.map {
                    BadgeLayoutViewModel.HotelBadge(
                        text = it.label,
                        color = it.color
                    )
                },
                distanceBadge = model.distanceTarget?.let { distanceTarget ->
                    BadgeLayoutViewModel.DistanceBadge(
                        distanceTarget = distanceTarget,
                        unitSystem = model.unitSystem,
                        distance = distanceTarget.distanceTo(hotel)?.toInt() ?: 0,
                        locationId = hotel.city.id
                    )
                },
                rating = hotel.rating,
                reviewsCount = model.hotel.hotel.ratingReviewsCount,
                discount = model.hotel.minPriceOffer
                    ?.takeIf(Proposal::hasValidDiscount)
                    ?.discount?.changePercentage
                    ?: 0,
                stars = hotel.stars,
                propertyType = (hotel.extendedPropertyType
                    .takeIf { hotel.stars == 0 && it != PropertyType.Extended.OTHER })
                    ?.let { it.propertyName(resources) },
                showReviewsCount = model.showReviewsCountBadge
            )
        )
        cityNameBadgeView.visibility = if (model.isExternalCityHotel) View.VISIBLE else View.GONE
        // takeIf skips bindCity when the badge is hidden, so the city name is only bound for
        // external-city hotels.
        cityNameBadgeView.takeIf { model.isExternalCityHotel }
            ?.bindCity(hotel.city.name)
    }

    private fun bindPrice(model: HotelListItemViewModel) {
        // Cards are reused, so every branch below sets visibility, text, color and drawable of the
        // price views again instead of relying on earlier state.
        when (model.hotel.roomsAvailability) {
            RoomsAvailability.HAS_ROOMS -> bindOffers(model)
            RoomsAvailability.SOLD_OUT -> bindSoldOut()
            RoomsAvailability.NO_ROOMS -> bindNoOffers()
            RoomsAvailability.LOADING -> bindPriceUnknown(model, true)
            RoomsAvailability.UNKNOWN -> bindPriceUnknown(model, false)
        }
    }

    private fun bindPriceUnknown(model: HotelListItemViewModel, inProgress: Boolean) {
        priceProgress.visibility = if (inProgress) View.VISIBLE else View.GONE
        // INVISIBLE rather than GONE keeps the price's space in the layout while the price group
        // is shown in its place.
        price.visibility = if (model.hotel.offers.isEmpty()) View.INVISIBLE else View.VISIBLE
        priceGroup.visibility = if (model.hotel.offers.isEmpty()) View.VISIBLE else View.GONE
        // The text falls back to "-" when there is no minimum-price offer or no search parameters.
        price.text = model.hotel.minPriceOffer?.let { minPriceOffer ->
            model.searchParams?.let { searchParams ->
                priceFormatter.format(
                    minPriceOffer.price.priceValue(
                        model.totalPricePerNight,
                        searchParams.calendarData.nightsCount
                    ),
                    model.searchParams.additionalData.currency
                )
            }
        } ?: "-"
        // A missing price group binds as 0, and the currency sign falls back to the model's own
        // currency when search parameters are absent.
        priceGroup.bindTo(
            model.hotel.hotel.priceGroup ?: 0,
            currencySignFormatter.getSign(model.searchParams?.additionalData?.currency ?: model.currency)
        )
        optionPrice.visibility = View.GONE
        optionMeal.visibility = View.GONE
        price.setTextColor(priceColorDefault)
        // Clears any flash icon left behind by an earlier special-offer binding of this reused
        // view.
        price.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        priceDetails.setTextColor(priceDetailsColorDefault)
        // While loading, the wording depends on whether a minimum-price offer already exists; when
        // not loading, the unknown-price text is shown.
        priceDetails.text =
            if (inProgress) getString(
                if (model.hotel.minPriceOffer == null) R.string.hl_hotel_prices_searching
                else R.string.hl_hotel_prices_searching_live
            )
            else getString(R.string.hl_hotel_prices_unknown)
    }

    private fun bindSoldOut() {
        // Sold-out rendering ignores the model: it hides the progress, price group and option
        // views and shows fixed strings.
        priceProgress.visibility = View.GONE
        price.visibility = View.VISIBLE
        priceGroup.visibility = View.GONE
        optionPrice.visibility = View.GONE
        optionMeal.visibility = View.GONE
        price.text = getString(R.string.hl_hotel_price_sold_out)
        price.setTextColor(soldOutColorDefault)
        price.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        priceDetails.text = getString(R.string.hl_hotel_price_sold_out_description_wide)
        priceDetails.setTextColor(soldOutDetailsColorDefault)
    }

    private fun bindNoOffers() {
        // Like the sold-out case but with default colors and the no-rooms wording.
        priceProgress.visibility = View.GONE
        price.visibility = View.VISIBLE
        priceGroup.visibility = View.GONE
        optionPrice.visibility = View.GONE
        optionMeal.visibility = View.GONE
        price.text = getString(R.string.hl_hotel_price_no_rooms)
        price.setTextColor(priceColorDefault)
        price.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        priceDetails.text = getString(R.string.hl_on_these_dates_wide)
        priceDetails.setTextColor(priceColorDefault)
    }

    private fun bindOffers(model: HotelListItemViewModel) {
        priceProgress.visibility = View.GONE
        price.visibility = View.VISIBLE
        priceGroup.visibility = View.GONE
        optionPrice.visibility = if (model.hotel.minPriceOffer != null) View.VISIBLE else View.GONE
        optionMeal.visibility = if (model.hotel.minPriceOffer != null) View.VISIBLE else View.GONE
        val minPriceOffer = model.hotel.minPriceOffer
        // HAS_ROOMS requires search parameters; if they are null, checkNotNull throws
        // IllegalStateException.
        val nightsCount = checkNotNull(model.searchParams).calendarData.nightsCount
        val priceText = minPriceOffer?.price?.let {
            priceFormatter.format(
                it.priceValue(model.totalPricePerNight, nightsCount),
                model.searchParams.additionalData.currency
            )
        } ?: "-"
        // A valid discount takes priority over a special offer; an offer with both is styled as a
        // discount.
        if (minPriceOffer != null && minPriceOffer.hasValidDiscount()) {
            bindDiscountPrice(
                priceText = priceText,
                currency = model.searchParams.additionalData.currency,
                discount = checkNotNull(minPriceOffer.discount),
                totalPricePerNight = model.totalPricePerNight,
                nightsCount = nightsCount
            )
        } else if (minPriceOffer != null && minPriceOffer.hasSpecialOffer()) {
            bindSpecialOfferPrice(priceText)
        } else {
            bindDefaultPrice(
                priceText = priceText,
                totalPricePerNight = model.totalPricePerNight,
                nightsCount = nightsCount
            )
        }
        // Option views are bound only when a minimum-price offer exists, matching the visibility
        // set at the start of this method.
        model.hotel.minPriceOffer?.apply {
            optionPrice.bindTo(options.priceOptionModel(resources))
            optionMeal.bindTo(options.mealOptionModel(resources, model.hotel.offers))
        }
    }

    private fun bindDiscountPrice(priceText: String, currency: String, discount: SearchResultResponse.Discount, totalPricePerNight: Boolean, nightsCount: Int) {
        // The old price goes through the same per-night conversion as the new price so the two are
        // comparable.
        val oldPriceText = priceFormatter.format(discount.oldPrice.priceValue(totalPricePerNight, nightsCount), currency)
        val numNightsText = numNightsText(totalPricePerNight, nightsCount)
        price.text = priceText
        price.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        // The strikethrough covers only the old price: if it formats as "120" with "for 3 nights",
        // the text is "120 for 3 nights" and the span covers characters 0 to 3.
        priceDetails.text = SpannableString("$oldPriceText $numNightsText").apply {
            setSpan(StrikethroughSpan(), 0, oldPriceText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        price.setTextColor(priceColorDiscount)
        priceDetails.setTextColor(priceColorDiscount)
    }

    private fun bindSpecialOfferPrice(priceText: String) {
        price.text = priceText
        // The flash drawable sits at the start side, so it follows layout direction.
        price.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.hl_ic_flash_large, 0, 0, 0)
        priceDetails.text = getString(R.string.hl_special_offer, "")
        price.setTextColor(priceColorSpecialOffer)
        priceDetails.setTextColor(priceColorSpecialOffer)
    }

    private fun bindDefaultPrice(priceText: String, totalPricePerNight: Boolean, nightsCount: Int) {
        price.text = priceText
        price.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        // Plain offers show the night count or per-night label in the muted details color.
        priceDetails.text = numNightsText(totalPricePerNight, nightsCount)
        price.setTextColor(priceColorDefault)
        priceDetails.setTextColor(priceDetailsColorDefault)
    }

    // Splits the total price into a per-night price when requested
    private fun Double.priceValue(totalPricePerNight: Boolean, nightsCount: Int): Double {
        // For example 300.0 over 3 nights gives 100.0; with Double division, 0 nights yields
        // Infinity rather than an exception.
        return if (totalPricePerNight) this / nightsCount else this
    }

    private fun numNightsText(totalPricePerNight: Boolean, nightsCount: Int): String {
        return if (totalPricePerNight) {
            getString(R.string.hl_per_night)
        } else {
            // nightsCount both chooses the plural form and fills the number in the text.
            getQuantityString(R.plurals.hl_for_nights, nightsCount, nightsCount)
        }
    }

    private fun bindDates(model: HotelListItemViewModel) {
        // Dates appear only for cards opened from favorites that still carry search parameters.
        if (model.fromFavorites && model.searchParams != null) {
            datesTextView.text = getString(
                R.string.hl_short_dates,
                model.searchParams.calendarData.checkIn.short(),
                model.searchParams.calendarData.checkOut.short()
            )
            datesTextView.visibility = View.VISIBLE
        } else {
            datesTextView.visibility = View.GONE
        }
    }

    private fun bindTitle(model: HotelListItemViewModel) {
        name.text = model.hotel.hotel.name
    }

    private fun bindDebugInfo(model: HotelListItemViewModel) {
        // The debug panel needs the developer preference on and is never shown on cards opened
        // from favorites.
        if (showHotelListItemDebugViewPref.get() && !model.fromFavorites) {
            debugView.visibility = View.VISIBLE
            debugView.bind(model)
        } else {
            debugView.visibility = View.GONE
        }
    }
}

/*
 * Renders the final best-offer card on the hotel screen. bindTo fills the title, gate logo, room
 * photo, guests, room name, price, discount, options, upsell block and buttons from a
 * BestOfferModel.BestOfferFinal. Every user interaction is pushed as a BestOfferView.Actions value
 * into the shared bestOfferActions relay. The view must be built through create, which inflates it
 * and sets the relay, before any bind, because bindTo subscribes to the relay and the click
 * listeners read it. The previously bound model is kept only to tell whether the gate changed, so
 * the logo is reloaded just when needed.
 */
package com.calbelor.ui.screen.hotel.main.segment.bestoffer

import android.content.Context
import android.graphics.drawable.Animatable
import android.text.SpannableString
import android.text.format.DateUtils
import android.text.style.LeadingMarginSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.calbelor.api.ImageUrlProvider
import com.calbelor.core.R
import com.calbelor.sdk.model.OfferType
import com.calbelor.ui.screen.hotel.offers.view.offer.DiscountViewModel
import com.calbelor.ui.screen.hotel.offers.view.offer.OfferModel
import com.calbelor.ui.screen.hotel.offers.view.offer.RoomPhotoModel
import com.calbelor.ui.utils.Animators
import com.calbelor.ui.view.option.OptionView
import com.calbelor.ui.view.recycler.ItemView
import com.calbelor.utils.CompositeDisposableComponent
import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.ui.utils.getColor
import com.ixdelia.ui.utils.getString
import com.ixdelia.utils.MonkeySafeClickListener
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.android.synthetic.main.hl_view_best_offer_content_final.view.*
import timber.log.Timber

class BestOfferFinalContentView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs),
    ItemView<BestOfferModel.BestOfferFinal>,
    CompositeDisposableComponent by CompositeDisposableComponent.Impl() {

    /**
     * Set by create; being lateinit, any bind or click before it is assigned throws.
     */
    lateinit var bestOfferActions: PublishRelay<Any>
    /**
     * Holds the last bound model; it is read only to compare gate ids across binds.
     */
    private lateinit var bestOfferModel: BestOfferModel.BestOfferFinal
    /**
     * Logo size in pixels, passed to ImageUrlProvider so the requested image matches the view;
     * lazy because it is resolved on first use.
     */
    private val gateLogoWidth: Int by lazy {
        resources.getDimensionPixelSize(R.dimen.hl_offer_gate_logo_width)
    }
    private val gateLogoHeight: Int by lazy {
        resources.getDimensionPixelSize(R.dimen.hl_offer_gate_logo_height)
    }
    /**
     * Price colours picked per offer type in fillPrice.
     */
    private val defaultPriceColor by lazy { getColor(R.color.hl_accent) }
    private val discountPriceColor by lazy { getColor(R.color.blue_00A6F4) }
    private val specialOfferPriceColor by lazy { getColor(R.color.red_B3D0021A) }

    override fun bindTo(model: BestOfferModel.BestOfferFinal) {
        // Drops the upsell subscription from the previous bind, so a reused view never forwards
        // checked changes for an older model.
        resetCompositeDisposable()
        // Per-night offers get a fixed title; otherwise the plural form is picked by nights and
        // the same count is substituted, e.g. 3 nights selects the plural for 3 and shows 3.
        bestOfferTitle.text = if (model.offerModel.perNight) {
            resources.getString(R.string.hl_best_price_per_night)
        } else {
            resources.getQuantityString(R.plurals.hl_best_offer_title, model.offerModel.nights, model.offerModel.nights)
        }

        offerOptionsContainer.removeAllViews()

        // On the first bind the previous id counts as 0, so a first model whose gateId is 0 is
        // treated as unchanged and no logo request is made.
        val previousGateId = if (::bestOfferModel.isInitialized) bestOfferModel.offerModel.gateId else 0
        bestOfferModel = model
        // The name is made fully visible again so it shows until the new logo arrives.
        if (previousGateId != model.offerModel.gateId) {
            gateName.alpha = 1f
            gateName.visibility = View.VISIBLE
            // In right-to-left layouts the logo is requested anchored east instead of west.
            val gravity = if (model.offerModel.isRtl) ImageUrlProvider.Gravity.EAST else ImageUrlProvider.Gravity.WEST
            val gateLogoUrl = ImageUrlProvider.gateLogoImage(model.offerModel.gateId, gateLogoWidth, gateLogoHeight, gravity)
            gateLogo.controller = Fresco.newDraweeControllerBuilder()
                .setUri(gateLogoUrl)
                .setOldController(gateLogo.controller)
                .setControllerListener(object : BaseControllerListener<Any>() {
                    // Once the final image is set, fades from the name text to the logo and leaves
                    // the name GONE.
                    override fun onFinalImageSet(id: String?, imageInfo: Any?, animatable: Animatable?) {
                        Animators.createCrossFadeAnimator(gateLogo, gateName, View.GONE).start()
                    }
                }).build()
        }
        // The name text is refreshed on every bind, even when the gate and logo are unchanged.
        gateName.text = model.offerModel.gateName

        // A null availableRooms hides the label and clears its text; a count such as 2 picks the
        // plural for 2.
        singleRoomView.isVisible = model.offerModel.availableRooms != null
        singleRoomView.text = model.offerModel.availableRooms?.let {
            context.resources.getQuantityString(R.plurals.hl_hotel_offers_single_room, it, it)
        } ?: ""

        // The listener captures this bind's model, replacing the one set by any earlier bind.
        roomPreviewPhoto.setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                bestOfferActions.accept(
                    BestOfferView.Actions.OnShowPhotos(
                        model.offerModel.roomType,
                        model.roomPhotos
                    )
                )
            }
        })

        // Empty is used only when there is neither a hotel photo id nor any room photo; otherwise
        // the first room photo (null if the list is empty) and the total count are passed, e.g. 4
        // photos give photo 0 and count 4.
        val roomPhotoModel = if (model.hotelPhotoId == null && model.roomPhotos.isEmpty()) {
            RoomPhotoModel.Empty
        } else {
            RoomPhotoModel.Content(
                model.hotelPropertyType,
                model.hotelPhotoId,
                model.roomPhotos.getOrNull(0),
                model.roomPhotos.size
            )
        }
        roomPreviewPhoto.bindTo(roomPhotoModel)


        guests.bindTo(model.offerModel.adults, model.offerModel.kids)

        // Measure the guests view so its width can be used as the room name indent
        guests.measure(0, 0)
        // LeadingMarginSpan indents only the first line by the measured guests width, and later
        // lines start at 0. For example, a width of 48px makes the name start 48px in, beside the
        // guests view, and then wrap under it.
        roomName.text = SpannableString(model.offerModel.roomName).apply {
            setSpan(LeadingMarginSpan.Standard(guests.measuredWidth, 0), 0, length, 0)
        }

        fillPrice(model.offerModel)

        // Cleared again before one OptionView per option is added, so options never pile up across
        // binds.
        offerOptionsContainer.removeAllViews()
        for (option in model.offerModel.options) {
            val view = OptionView.create(offerOptionsContainer)
            view.bindTo(option)
            offerOptionsContainer.addView(view)
        }
        upsaleView.bindTo(model.upsaleModel)
        // Each checked change becomes OnUpsaleChecked and goes to the relay; errors are only
        // logged, and the subscription lasts until the next reset or destroy.
        upsaleView.observeCheckedChanges()
            .map(BestOfferView.Actions::OnUpsaleChecked)
            .subscribeBy(
                onNext = bestOfferActions::accept,
                onError = Timber::w
            )
            .keepUntilDestroy()
        // Per-night prices pass 1 night, so the previous-price text matches the price unit; a
        // 5-night total passes 5.
        fillDiscount(model.offerModel, model.offerModel.discount, if (model.offerModel.perNight) 1 else model.offerModel.nights)
        specialOfferContainer.isVisible = model.offerModel.offerType == OfferType.SPECIAL_OFFER

        // Formats the search time with date, year, time and abbreviated month according to the
        // device locale.
        val searchTimestampFormatted = DateUtils.formatDateTime(
            context,
            model.searchTimestamp,
            DateUtils.FORMAT_SHOW_DATE
                or DateUtils.FORMAT_SHOW_YEAR
                or DateUtils.FORMAT_SHOW_TIME
                or DateUtils.FORMAT_ABBREV_MONTH
        )
        searchTimestamp.text = getString(R.string.hl_hotel_search_timestamp, searchTimestampFormatted)

        offersBtn.isVisible = model.showMoreOffersBtn
        bookBtn.isVisible = model.showBookBtn
        updateBtn.isVisible = model.showUpdatePricesBtn
        // The search timestamp is shown only together with the update-prices button.
        searchTimestamp.isVisible = model.showUpdatePricesBtn

        bookBtn.setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                // Outdated offers send what is needed to refresh the room's price instead of
                // booking; the timeout is narrowed to Int.
                val action = if (model.offerModel.isOutdated) {
                    BestOfferView.Actions.OnOutdatedOfferClicked(
                        model.offerModel.roomId,
                        model.offerModel.gateId,
                        model.searchTimestamp,
                        model.offerModel.expirationTimeout.toInt()
                    )
                } else {
                    BestOfferView.Actions.OnBook(model.offer)
                }
                bestOfferActions.accept(action)
            }
        })

        offersBtn.setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                bestOfferActions.accept(BestOfferView.Actions.OnShowOffers(true))
            }
        })

        updateBtn.setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                bestOfferActions.accept(BestOfferView.Actions.OnUpdateOffers)
            }
        })

        notFittingFiltersView.isVisible = model.isAllOffers
    }

    /**
     * The when covers all three offer types; a special offer gets the red colour and also shows
     * the flash icon.
     */
    fun fillPrice(model: OfferModel) {
        priceView.text = model.price
        priceView.setTextColor(
            when (model.offerType) {
                OfferType.SPECIAL_OFFER -> specialOfferPriceColor
                OfferType.DISCOUNT -> defaultPriceColor
                OfferType.DEFAULT -> defaultPriceColor
            }
        )
        flashIcon.isVisible = model.offerType == OfferType.SPECIAL_OFFER
    }

    fun fillDiscount(model: OfferModel, discount: DiscountViewModel?, nights: Int) {
        // The previous price shows only when discount data exists and the type is DISCOUNT; in
        // every other case the container is hidden.
        if (discount != null && model.offerType == OfferType.DISCOUNT) {
            discountContainer.findViewById<TextView>(R.id.discountMessage).text = discountContainer.resources.getQuantityString(
                R.plurals.hl_prev_price,
                nights,
                discount.priceBeforeDiscount,
                nights
            )
            discountContainer.isVisible = true
        } else {
            discountContainer.isVisible = false
        }
    }

    companion object {
        /**
         * Inflates with attachToRoot false, so the parent supplies only layout params. The cast
         * needs the layout's root to be this class, and the relay is assigned before the view is
         * returned.
         */
        fun create(parent: ViewGroup, uiActions: PublishRelay<Any>): BestOfferFinalContentView {
            val context = parent.context
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val view = inflater.inflate(R.layout.hl_view_best_offer_content_final, parent, false) as BestOfferFinalContentView
            view.bestOfferActions = uiActions
            return view
        }
    }
}

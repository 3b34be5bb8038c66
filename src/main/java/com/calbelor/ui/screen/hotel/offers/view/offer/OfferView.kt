/*
 * Renders one hotel offer row in a list: the gate name and logo, the guest count, the room name,
 * the price and option chips. It also turns taps into offer actions. The companion factory
 * inflates the layout and hands over the shared action relay. bindTo then stores the model, and
 * fillPrice's colour, priceColorByOfferType and logoUrl all read that stored model, so they must
 * only run after a bind. A tap publishes either an outdated-offer event or a booking event to the
 * relay.
 */
package com.calbelor.ui.screen.hotel.offers.view.offer

import android.content.Context
import android.graphics.drawable.Animatable
import android.text.SpannableString
import android.text.style.LeadingMarginSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.flexbox.FlexboxLayout
import com.calbelor.api.ImageUrlProvider
import com.calbelor.core.R
import com.calbelor.sdk.model.OfferType
import com.calbelor.ui.screen.hotel.offers.ListItem
import com.calbelor.ui.screen.hotel.offers.OffersUiAction
import com.calbelor.ui.utils.Animators
import com.calbelor.ui.view.option.OptionView
import com.calbelor.ui.view.recycler.ItemView
import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.ui.utils.getColor
import com.ixdelia.utils.MonkeySafeClickListener

class OfferView(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs),
    ItemView<ListItem.OfferListItem> {

    companion object {
        /**
         * The cast only works if the layout's root is this view. uiActions is lateinit, so a view
         * created any other way throws when it is tapped.
         */
        fun create(parent: ViewGroup, uiActions: PublishRelay<OffersUiAction>): OfferView {
            val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            return (inflater.inflate(R.layout.hl_view_offer, parent, false) as OfferView).also { offerView ->
                offerView.uiActions = uiActions
            }
        }
    }

    /**
     * Set from the showRoomData XML attribute in init, and false when the attribute is absent.
     */
    var showRoomData: Boolean = false

    /**
     * The colours and logo sizes are resolved on first use, once per view.
     */
    private val defaultPriceColor: Int by lazy { getColor(R.color.hl_accent) }
    private val discountPriceColor: Int by lazy { getColor(R.color.blue_00A6F4) }
    private val specialOfferPriceColor: Int by lazy { getColor(R.color.red_B3D0021A) }
    private val gateLogoWidth: Int by lazy { resources.getDimensionPixelSize(R.dimen.hl_offer_gate_logo_width) }
    private val gateLogoHeight: Int by lazy { resources.getDimensionPixelSize(R.dimen.hl_offer_gate_logo_height) }

    private lateinit var uiActions: PublishRelay<OffersUiAction>
    /**
     * Holds the last bound model. The click listener reads this property when tapped, so a tap
     * reports the model bound at that moment.
     */
    private lateinit var offerModel: OfferModel

    init {
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.OfferView, 0, 0)
        showRoomData = typedArray.getBoolean(R.styleable.OfferView_showRoomData, false)
        // recycle releases the TypedArray once the single value has been read.
        typedArray.recycle()
    }

    override fun bindTo(model: ListItem.OfferListItem, payloads: List<Any>) {
        super.bindTo(model, payloads)
    }

    override fun bindTo(model: ListItem.OfferListItem) {
        // Chips are cleared first because a recycled view still holds the previous offer's chips.
        findViewById<FlexboxLayout>(R.id.offerOptionsContainer).removeAllViews()

        // On the first bind, the previous gate id is taken as 0. For example, gate 7 then differs
        // and its logo loads, while rebinding another offer from gate 7 leaves the logo and name
        // as they are.
        val oldGateId = if (::offerModel.isInitialized) offerModel.gateId else 0
        offerModel = model.offerModel

        findViewById<TextView>(R.id.gateName).text = offerModel.gateName
        // Reload the gate logo only when the gate has changed
        if (offerModel.gateId != oldGateId) {
            // The name is made fully visible again while the new logo loads, since an earlier
            // cross-fade may have hidden it.
            findViewById<TextView>(R.id.gateName).apply {
                visibility = View.VISIBLE
                alpha = 1f
            }
            val gateLogo = findViewById<SimpleDraweeView>(R.id.gateLogo)
            // Passing the old controller lets Fresco reuse it rather than always building a fresh
            // one.
            gateLogo.controller = Fresco.newDraweeControllerBuilder()
                .setUri(logoUrl)
                .setOldController(gateLogo.controller)
                .setControllerListener(object : BaseControllerListener<Any>() {
                    override fun onFinalImageSet(id: String?, anim: Any?, animatable: Animatable?) {
                        // When the logo finishes loading, the logo and the name go to a cross-fade
                        // animator, with GONE as the final visibility argument.
                        val animator = Animators.createCrossFadeAnimator(
                            findViewById<SimpleDraweeView>(R.id.gateLogo),
                            findViewById<TextView>(R.id.gateName),
                            View.GONE
                        )
                        animator.start()
                    }
                })
                .build()
        }

        val guests = findViewById<GuestCountView>(R.id.guests)
        guests.bindTo(offerModel.adults, offerModel.kids)
        // measure(0, 0) passes UNSPECIFIED specs, so measuredWidth is the natural width. For
        // example, a width of 48 px indents only the room name's first line by 48 px.
        guests.measure(0, 0)
        // Indent the room name so it starts after the guest count
        findViewById<TextView>(R.id.roomName).text = SpannableString(offerModel.roomName)
            .apply { setSpan(LeadingMarginSpan.Standard(guests.measuredWidth, 0), 0, length, 0) }

        fillPrice(offerModel)

        val offerOptionsContainer = findViewById<FlexboxLayout>(R.id.offerOptionsContainer)
        // One OptionView is added per option, in list order. An empty list leaves the container
        // empty.
        offerModel.options.forEach { optionModel ->
            offerOptionsContainer.addView(OptionView.create(offerOptionsContainer).apply {
                bindTo(optionModel)
            })
        }

        // Each bind replaces the previous click listener.
        setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                when {
                    // Outdated offers send the room, the gate, the timeout converted with toInt,
                    // and the timestamp. Current offers send only the offer id.
                    offerModel.isOutdated ->
                        uiActions.accept(
                            OffersUiAction.OnOutdatedOfferClicked(
                                offerModel.roomId,
                                offerModel.gateId,
                                offerModel.expirationTimeout.toInt(),
                                offerModel.timestamp
                            )
                        )
                    else ->
                        uiActions.accept(OffersUiAction.OnBook(offerModel.offerId))
                }
            }
        })
    }

    /**
     * The text comes from the argument, but the colour comes from the stored offerModel. Both
     * describe the same offer only when this is called with the bound model.
     */
    fun fillPrice(model: OfferModel) {
        findViewById<TextView>(R.id.priceView).text = model.price
        findViewById<ImageView>(R.id.flashIcon).visibility =
            if (model.offerType == OfferType.SPECIAL_OFFER) VISIBLE else GONE

        findViewById<TextView>(R.id.priceView).setTextColor(priceColorByOfferType())
    }

    /**
     * Without an else branch, this when must cover every OfferType, so adding a value stops
     * compilation here.
     */
    fun priceColorByOfferType(): Int =
        when (offerModel.offerType) {
            OfferType.DEFAULT -> defaultPriceColor
            OfferType.DISCOUNT -> discountPriceColor
            OfferType.SPECIAL_OFFER -> specialOfferPriceColor
        }

    /**
     * Recomputed on every read. RTL offers request EAST gravity and others WEST, at the
     * dimension-resource size.
     */
    private val logoUrl: String
        get() = ImageUrlProvider.gateLogoImage(
            offerModel.gateId,
            gateLogoWidth,
            gateLogoHeight,
            if (offerModel.isRtl) ImageUrlProvider.Gravity.EAST else ImageUrlProvider.Gravity.WEST
        )
}

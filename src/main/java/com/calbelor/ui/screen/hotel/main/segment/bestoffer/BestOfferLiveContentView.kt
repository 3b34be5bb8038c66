/*
 * Shows a live best-offer card: the room, price, guests, options and a progress bar, and sends
 * user taps as action objects through a shared relay. create inflates the layout and then hands in
 * the price animator and the relay. Click listeners for the offers and book buttons are set in
 * onFinishInflate, and the photo listener is set in bindTo. bindTo updates the progress bar on
 * every call. It rebuilds the rest only when the room id or gate id differs from the stored model.
 */
package com.calbelor.ui.screen.hotel.main.segment.bestoffer

import android.animation.ValueAnimator
import android.content.Context
import android.text.SpannableString
import android.text.style.LeadingMarginSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import com.calbelor.core.R
import com.calbelor.ui.screen.hotel.offers.view.offer.RoomPhotoModel
import com.calbelor.ui.view.option.OptionView
import com.calbelor.ui.view.recycler.ItemView
import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.utils.MonkeySafeClickListener
import kotlinx.android.synthetic.main.hl_view_best_offer_content_live.view.*

class BestOfferLiveContentView constructor(
    context: Context,
    attributeSet: AttributeSet
) : ConstraintLayout(context, attributeSet), ItemView<BestOfferModel.BestOfferLive> {

    companion object {
        fun create(
            parent: ViewGroup,
            animator: ValueAnimator,
            uiActions: PublishRelay<Any>
        ): BestOfferLiveContentView = ((parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.hl_view_best_offer_content_live, parent, false) as BestOfferLiveContentView)
            .apply {
                // onFinishInflate has already run inside inflate, so its listeners read uiActions
                // only when a click happens; a tap before this assignment would hit an
                // uninitialized lateinit.
                priceContainer.setValueAnimator(animator)
                this.uiActions = uiActions
            }
    }

    private lateinit var uiActions: PublishRelay<Any>
    // Set only in bindTo, so a book tap before the first bindTo throws
    // UninitializedPropertyAccessException.
    private lateinit var model: BestOfferModel.BestOfferLive

    override fun onFinishInflate() {
        super.onFinishInflate()

        offersBtn.setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                uiActions.accept(BestOfferView.Actions.OnShowOffers(false))
            }
        })
        bookBtn.setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                // model is read at click time, so this sends the offer from the last bind whose
                // room or gate changed.
                uiActions.accept(BestOfferView.Actions.OnBook(model.offer))
            }
        })
    }

    override fun bindTo(model: BestOfferModel.BestOfferLive) {
        // Progress scales the bar's max and is truncated by toInt, e.g. max 100 and progress 0.425
        // give 42.
        progressBar.progress = (progressBar.max * model.progress).toInt()

        // Only the progress is refreshed while the same offer stays shown
        if (!this::model.isInitialized || this.model.offer.roomId != model.offer.roomId || this.model.offer.gate.id != model.offer.gate.id) {
            // Stored only on a room or gate change, so later binds with the same ids keep the
            // earlier model's other fields for the click handlers.
            this.model = model
            // With perNight set, a fixed per-night string is shown; otherwise the plural is picked
            // by nights and nights is also formatted into it, e.g. 3 gives the form for three.
            bestOfferTitle.text = if (model.offerModel.perNight) {
                resources.getString(R.string.hl_best_price_per_night)
            } else {
                resources.getQuantityString(
                    R.plurals.hl_best_offer_title,
                    model.offerModel.nights,
                    model.offerModel.nights
                )
            }
            // The price breakdown and the plain price text are shown one at a time: an empty price
            // string shows the group instead.
            priceGroup.isVisible = model.offerModel.price.isEmpty()
            priceGroup.bindTo(model.priceGroup, model.currencySign)
            price.isVisible = model.offerModel.price.isNotEmpty()
            price.text = model.offerModel.price
            // The listener is replaced on every rebuild so it captures the current model's room
            // type and photos.
            roomPreviewPhoto.setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    uiActions.accept(
                        BestOfferView.Actions.OnShowPhotos(
                            roomType = model.offerModel.roomType,
                            roomPhotos = model.roomPhotos
                        )
                    )
                }
            })
            // Empty is used only when there is neither a hotel photo nor any room photo; otherwise
            // the first room photo, or null, goes in with the total count.
            roomPreviewPhoto.bindTo(
                if (model.hotelPhotoId == null && model.roomPhotos.isEmpty()) {
                    RoomPhotoModel.Empty
                } else {
                    RoomPhotoModel.Content(
                        hotelType = model.hotelPropertyType,
                        hotelPhoto = model.hotelPhotoId,
                        roomPhoto = model.roomPhotos.getOrNull(0),
                        roomPhotoCount = model.roomPhotos.size
                    )
                }
            )
            guests.bindTo(model.offerModel.adults, model.offerModel.kids)
            // Measuring with UNSPECIFIED gives guests a measuredWidth before layout, which the
            // span below needs.
            guests.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED)
            // Indent the first line of the room name to leave room for the guest count
            roomName.text = SpannableString(model.offerModel.roomName).apply {
                // Standard(first, rest) indents only the first line by the guests width; the span
                // covers the whole text.
                setSpan(
                    LeadingMarginSpan.Standard(guests.measuredWidth, 0),
                    0,
                    length,
                    0
                )
            }
            // Clearing first stops option views from piling up across rebuilds.
            offerOptionsContainer.removeAllViews()
            for (option in model.offerModel.options) {
                offerOptionsContainer.addView(
                    OptionView.create(offerOptionsContainer).apply { bindTo(option) }
                )
            }
        }
    }
}

/*
 * Renders one offer on the booking confirmation screen: gate name and logo, guest count with room
 * title, option rows, a room photo preview and an optional hint. Each bindTo call stores the new
 * OfferViewModel and rebuilds every section from it, so a recycled view keeps nothing from its
 * last offer except the gate id. That id is read before the model is replaced, so the logo is
 * reloaded only when the gate changes. Photo clicks go out as actions on the relay, which only
 * create assigns, so instances must come from create.
 */
package com.calbelor.ui.screen.hotel.confirmation.view

import android.content.Context
import android.graphics.drawable.Animatable
import android.text.SpannableString
import android.text.style.LeadingMarginSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.calbelor.api.ImageUrlProvider
import com.calbelor.core.R
import com.calbelor.ui.screen.hotel.confirmation.BookingConfirmView.Action
import com.calbelor.ui.screen.hotel.confirmation.BookingConfirmViewModel.OfferViewModel
import com.calbelor.ui.screen.hotel.offers.view.offer.RoomPhotoModel
import com.calbelor.ui.utils.Animators
import com.calbelor.ui.view.option.OptionView
import com.calbelor.ui.view.recycler.ItemView
import com.calbelor.utils.kotlin.nameWithNumRooms
import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.utils.MonkeySafeClickListener
import kotlinx.android.synthetic.main.hl_booking_confirm_offer_view.view.*
import kotlin.collections.getOrNull

class BookingConfirmOfferView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs), ItemView<OfferViewModel> {

    /**
     * Lazy, so the dimension is read once, on the first logo URL request.
     */
    private val gateLogoWidth: Int by lazy {
        resources.getDimensionPixelSize(R.dimen.hl_offer_gate_logo_width)
    }
    private val gateLogoHeight: Int by lazy {
        resources.getDimensionPixelSize(R.dimen.hl_offer_gate_logo_height)
    }

    private lateinit var offerViewModel: OfferViewModel
    /**
     * Only create sets this; a photo click on a view built any other way would throw, since the
     * property is still uninitialized.
     */
    private lateinit var viewActions: PublishRelay<Action>

    /**
     * Payloads are not inspected here; the call is handed to the ItemView default.
     */
    override fun bindTo(model: OfferViewModel, payloads: List<Any>) {
        super.bindTo(model, payloads)
    }

    override fun bindTo(model: OfferViewModel) {
        // fillOptions only appends rows, so without this clear a recycled view would show the
        // previous offer's options as well.
        offerOptionsContainer.removeAllViews()
        // 0 marks "no earlier gate", so on first bind any gate with a nonzero id loads its logo.
        val previousGateId = if (::offerViewModel.isInitialized) offerViewModel.offer.gate.id else 0
        offerViewModel = model

        // Must follow the assignment above, because every fill step reads offerViewModel.
        fillGate(previousGateId)
        fillRoomTitle()
        fillOptions()
        fillPhotoPreview()
        fillHint()
    }

    private fun fillGate(previousGateId: Int) {
        gateName.text = offerViewModel.offer.gate.name

        // When the gate is the same, the existing controller and loaded image are kept rather than
        // requested again.
        if (offerViewModel.offer.gate.id != previousGateId) {
            gateLogo.controller = Fresco.newDraweeControllerBuilder()
                .setUri(getLogoUrl())
                .setOldController(gateLogo.controller)
                .setControllerListener(object : BaseControllerListener<Any>() {
                    override fun onFinalImageSet(id: String?, imageInfo: Any?, animatable: Animatable?) {
                        // After the logo arrives, it cross-fades in over the name, which ends up
                        // GONE.
                        Animators.createCrossFadeAnimator(gateLogo, gateName, View.GONE).start()
                    }
                })
                .build()
        }
    }

    private fun fillRoomTitle() {
        guests.bindTo(offerViewModel.guestsData.adults, offerViewModel.guestsData.kids.size)
        // Measuring with 0 (UNSPECIFIED) specs gives the natural width before layout; a 48px guest
        // view gives a 48px first-line indent.
        guests.measure(0, 0)
        // Indent only the first line so the room name starts after the guest count view
        roomName.text = SpannableString(offerViewModel.offer.nameWithNumRooms(context))
            .apply { setSpan(LeadingMarginSpan.Standard(guests.measuredWidth, 0), 0, length, 0) }
    }

    private fun fillOptions() {
        offerViewModel.options.forEach { offerOptionsContainer.addView(OptionView.create(offerOptionsContainer).apply { bindTo(it) }) }
    }

    private fun fillPhotoPreview() {
        // The local copy keeps the click tied to the model bound in this call.
        val viewModel = offerViewModel
        roomPreviewPhoto.setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                viewActions.accept(Action.OnShowPhotos(viewModel.offer.roomType, viewModel.photos))
            }
        })
        roomPreviewPhoto.bindTo(
            if (offerViewModel.hotelPhotoId == null && offerViewModel.photos.isEmpty()) {
                RoomPhotoModel.Empty
            } else {
                RoomPhotoModel.Content(
                    offerViewModel.hotelPropertyType,
                    offerViewModel.hotelPhotoId,
                    offerViewModel.photos.getOrNull(0),
                    offerViewModel.photos.size
                )
            }
        )
    }

    private fun getLogoUrl(): String = ImageUrlProvider.gateLogoImage(
        offerViewModel.offer.gate.id,
        gateLogoWidth,
        gateLogoHeight,
        if (offerViewModel.isRtl) ImageUrlProvider.Gravity.EAST else ImageUrlProvider.Gravity.WEST
    )

    private fun fillHint() {
        // Hidden first so a recycled view drops an old hint; it is shown only when offerHint is
        // non-null.
        offerHintLayout.visibility = View.GONE
        offerViewModel.offerHint?.let {
            offerHintLayout.apply {
                hintDescription.text = it
                visibility = View.VISIBLE
            }
        }
    }

    companion object {
        fun create(parent: ViewGroup, viewActions: PublishRelay<Action>): BookingConfirmOfferView {
            // Inflated with attachToRoot false, so the result is the layout's root, cast to this
            // class.
            val view = (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.hl_booking_confirm_offer_view, parent, false) as BookingConfirmOfferView
            view.viewActions = viewActions
            return view
        }
    }
}

/*
 * Renders the hotel screen's best-offer segment: each bind picks one of five model states and
 * leaves a single child view for it. Initial, live and final content views are reused when the
 * current sole child already has the matching type, so repeated binds of the same state only
 * rebind it. Error and not-available states build a fresh message view on every call. The relay
 * assigned by create is handed to every child and to the message view's button, so create must run
 * before any bind. One shimmer animator, owned by this view, is shared by the initial and live
 * children.
 */
package com.calbelor.ui.screen.hotel.main.segment.bestoffer

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import com.calbelor.api.model.Proposal
import com.calbelor.api.model.RoomType
import com.calbelor.core.R
import com.calbelor.ui.screen.hotel.offers.view.upsale.UpsaleModel
import com.calbelor.ui.view.recycler.ItemView
import com.jakewharton.rxrelay2.PublishRelay

class BestOfferView(context: Context, attributeSet: AttributeSet) : LinearLayout(context, attributeSet),
    ItemView<BestOfferModel> {

    /**
     * Events that this segment and its children can emit through the relay; this class itself
     * sends only OnRetryOffersSearch and OnChangeSearchParams.
     */
    sealed class Actions {
        object OnRetryOffersSearch : Actions()
        object OnFindOffers : Actions()
        object OnUpdateOffers : Actions()
        object OnChangeSearchParams : Actions()
        object OnBookLoading : Actions()
        data class OnShowOffers(val isFinal: Boolean) : Actions()
        data class OnShowPhotos(val roomType: RoomType?, val roomPhotos: List<Long>) : Actions()
        data class OnOutdatedOfferClicked(
            val roomId: Int,
            val gateId: Int,
            val searchTimeStamp: Long,
            val expirationTimeout: Int,
        ) : Actions()

        data class OnBook(val offer: Proposal) : Actions()
        data class OnUpsaleChecked(val model: UpsaleModel) : Actions()
    }

    companion object {
        /**
         * Inflates the segment layout, whose root must be a BestOfferView or the cast throws
         * ClassCastException. It passes attachToRoot as false so the caller adds the view itself,
         * and it sets the relay before returning so later binds can read it.
         */
        fun create(parent: ViewGroup, uiActions: PublishRelay<Any>): BestOfferView {
            return (LayoutInflater.from(parent.context)
                .inflate(R.layout.hl_hotel_segment_best_offer, parent, false) as BestOfferView)
                .apply { bestOfferActions = uiActions }
        }
    }

    /**
     * Created and started once per view, this loops from 0 to 1 every 1.5 s while the view is
     * attached; it is cancelled on detach and started again on attach. The same
     * instance goes to the initial and live content views, so switching between them does not
     * restart the cycle. The final and message views never receive it.
     */
    val shimmerAnimator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
        repeatMode = ValueAnimator.RESTART
        repeatCount = ValueAnimator.INFINITE
        duration = 1_500L
        start()
    }

    /**
     * The isStarted guard skips the first attach, when the animator is still running from
     * construction, and restarts it only after a detach has cancelled it.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!shimmerAnimator.isStarted) shimmerAnimator.start()
    }

    /**
     * Cancelling ends the infinite repeat so a detached view stops receiving animation frames.
     */
    override fun onDetachedFromWindow() {
        shimmerAnimator.cancel()
        super.onDetachedFromWindow()
    }

    /**
     * Must be assigned, as create does, before any bind or show call; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bestOfferActions: PublishRelay<Any>

    /**
     * Payload binds add no handling here beyond the ItemView default.
     */
    override fun bindTo(model: BestOfferModel, payloads: List<Any>) {
        super.bindTo(model, payloads)
    }

    /**
     * Each state maps to one show method; Error carries no data that is used, so showError takes
     * no argument.
     */
    override fun bindTo(model: BestOfferModel) {
        when (model) {
            is BestOfferModel.BestOfferInitial -> showBestOfferInitialView(model)
            is BestOfferModel.BestOfferLive -> showBestOfferLiveView(model)
            is BestOfferModel.BestOfferFinal -> showBestOfferFinalView(model)
            is BestOfferModel.BestOfferNotAvailable -> showBestOfferNotAvailablePlaceholder(model)
            is BestOfferModel.Error -> showError()
        }
    }

    fun showBestOfferInitialView(initial: BestOfferModel.BestOfferInitial) {
        // Reuse check: only when the sole child is already an initial content view is it rebound
        // in place; otherwise all children are dropped and a new one is built. For example, going
        // from live to initial removes the live view and creates an initial one, while initial
        // followed by initial just rebinds.
        if (childCount == 1 && getChildAt(0) is BestOfferInitialContentView) {
            (getChildAt(0) as BestOfferInitialContentView).bindTo(initial)
        } else {
            removeAllViews()
            addView(
                BestOfferInitialContentView.create(
                    parent = this,
                    animator = shimmerAnimator,
                    uiActions = bestOfferActions
                ).apply { bindTo(initial) }
            )
        }
    }

    fun showBestOfferLiveView(live: BestOfferModel.BestOfferLive) {
        // Same reuse rule as for the initial view, keyed on the live content type.
        if (childCount == 1 && getChildAt(0) is BestOfferLiveContentView) {
            (getChildAt(0) as BestOfferLiveContentView).bindTo(live)
        } else {
            removeAllViews()

            addView(
                BestOfferLiveContentView.create(
                    parent = this,
                    animator = shimmerAnimator,
                    uiActions = bestOfferActions
                ).apply { bindTo(live) }
            )
        }
    }

    /**
     * Same reuse rule, keyed on the final content type; the child gets only the relay.
     */
    fun showBestOfferFinalView(bof: BestOfferModel.BestOfferFinal) {
        if (childCount == 1 && getChildAt(0) is BestOfferFinalContentView) {
            (getChildAt(0) as BestOfferFinalContentView).bindTo(bof)
        } else {
            removeAllViews()
            addView(
                BestOfferFinalContentView.create(
                    parent = this,
                    uiActions = bestOfferActions
                ).apply { bindTo(bof) }
            )
        }
    }

    /**
     * Retry is the only action offered for errors; the message view is rebuilt even when an error
     * view is already shown.
     */
    fun showError() {
        inflateAndSetUpMessageView(
            title = resources.getString(R.string.hl_best_offer_error_title),
            message = resources.getString(R.string.hl_best_offer_error_message),
            button = resources.getString(R.string.hl_hotel_error_btn),
            onClick = { bestOfferActions.accept(Actions.OnRetryOffersSearch) }
        )
    }

    fun showBestOfferNotAvailablePlaceholder(available: BestOfferModel.BestOfferNotAvailable) {
        // All three reasons send the change-search-params action and pass the price group and
        // currency sign through; only SOLD_OUT overrides the default primary text color.
        when (available.reason) {
            BestOfferModel.BestOfferNotAvailable.Reason.SOLD_OUT -> {
                inflateAndSetUpMessageView(
                    title = resources.getString(R.string.hl_best_offer_sold_out_title),
                    message = resources.getString(R.string.hl_hotel_sold_out_tip),
                    button = resources.getString(R.string.hl_hotel_change_search_params_btn),
                    textColor = R.color.hl_hotel_sold_out_text,
                    onClick = {
                        bestOfferActions.accept(Actions.OnChangeSearchParams)
                    },
                    priceGroup = available.priceGroup,
                    currencySign = available.currencySign
                )
            }
            BestOfferModel.BestOfferNotAvailable.Reason.NO_OFFERS -> {
                inflateAndSetUpMessageView(
                    title = resources.getString(R.string.hl_best_offer_no_rooms_title),
                    message = resources.getString(R.string.hl_hotel_no_rooms_tip),
                    button = resources.getString(R.string.hl_hotel_change_search_params_btn),
                    onClick = { bestOfferActions.accept(Actions.OnChangeSearchParams) },
                    priceGroup = available.priceGroup,
                    currencySign = available.currencySign
                )
            }
            BestOfferModel.BestOfferNotAvailable.Reason.NO_ACTIVE_SEARCH -> {
                inflateAndSetUpMessageView(
                    title = resources.getString(R.string.hl_best_offer_no_active_search_title),
                    message = resources.getString(R.string.hl_best_offer_no_active_search_message),
                    button = resources.getString(R.string.hl_best_offer_no_active_search_button),
                    onClick = { bestOfferActions.accept(Actions.OnChangeSearchParams) },
                    priceGroup = available.priceGroup,
                    currencySign = available.currencySign,
                )
            }
        }
    }

    /**
     * Builds a new message view, clears this layout, binds the texts, color, price parts and click
     * handler, and then adds it as the only child. The priceGroup and currencySign parameters
     * default to null, which is what showError leaves them as.
     */
    fun inflateAndSetUpMessageView(
        title: String,
        message: String,
        button: String,
        @ColorRes textColor: Int = R.color.hl_text_primary,
        priceGroup: Int? = null,
        currencySign: String? = null,
        onClick: (View) -> Unit
    ) {
        BestOfferMessageView.create(this).apply {
            // Inside apply the receiver is the message view, so a plain removeAllViews call would
            // target it; the outer receiver is therefore named explicitly to clear this layout's
            // children.
            this@BestOfferView.removeAllViews()
            bindTo(
                title = title,
                message = message,
                buttonText = button,
                priceParts = priceGroup,
                currencySign = currencySign,
                color = textColor,
                clickListener = onClick
            )
        }.also(::addView)
    }
}

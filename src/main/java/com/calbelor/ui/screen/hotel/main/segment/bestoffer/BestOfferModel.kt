/*
 * Holds one state of an offer display as a closed set of variants, each carrying only its own
 * data: price and progress data, a full offer with photos, button flags and upsale data, a reason
 * for no offer, or nothing.
 */
package com.calbelor.ui.screen.hotel.main.segment.bestoffer

import com.calbelor.api.model.PropertyType
import com.calbelor.api.model.Proposal
import com.calbelor.ui.screen.hotel.Model
import com.calbelor.ui.screen.hotel.offers.view.offer.OfferModel
import com.calbelor.ui.screen.hotel.offers.view.upsale.UpsaleViewModel

/**
 * Being sealed, a `when` over these variants can be exhaustive without an else branch.
 */
sealed class BestOfferModel : Model() {

    /**
     * The price arrives preformatted as a String, with no Proposal attached.
     */
    data class BestOfferInitial(
        val nights: Int,
        val perNight: Boolean,
        val progress: Float,
        val priceGroup: Int,
        val price: String,
        val currencySign: String
    ) : BestOfferModel()

    data class BestOfferLive(
        val progress: Float,
        val priceGroup: Int,
        val currencySign: String,
        val hotelPhotoId: Long?,
        val roomPhotos: List<Long>,
        val hotelPropertyType: PropertyType.Simple,
        val offerModel: OfferModel,
        val offer: Proposal
    ) : BestOfferModel()

    data class BestOfferFinal(
        val hotelPhotoId: Long?,
        val roomPhotos: List<Long>,
        val hotelPropertyType: PropertyType.Simple,
        val offerModel: OfferModel,
        val upsaleModel: UpsaleViewModel,
        val showMoreOffersBtn: Boolean,
        val showBookBtn: Boolean,
        val showUpdatePricesBtn: Boolean,
        val searchTimestamp: Long,
        val isAllOffers: Boolean,
        val offer: Proposal
    ) : BestOfferModel()

    /**
     * Only here is currencySign nullable.
     */
    data class BestOfferNotAvailable(
        val priceGroup: Int,
        val currencySign: String?,
        val reason: Reason
    ) : BestOfferModel() {

        enum class Reason {
            SOLD_OUT,
            NO_OFFERS,
            NO_ACTIVE_SEARCH,
        }
    }

    /**
     * A singleton with no data, matched by identity.
     */
    object Error : BestOfferModel()
}

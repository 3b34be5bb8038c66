package com.calbelor.ui.screen.hotel.offers.view.upsale

import com.calbelor.api.model.Proposal

/**
 * A better offer of the same room the user can switch to: a better meal (or a refundable one), or
 * another bed type; price is the formatted extra cost.
 */
sealed class UpsaleModel {

    abstract val price: String
    abstract val isEnabled: Boolean
    abstract val isChecked: Boolean
    abstract val offer: Proposal

    data class MealTypeUpsaleModel(
        val mealType: Proposal.MealType,
        val refundable: Boolean,
        val adults: Int,
        val kids: Int,
        val nights: Int,
        override val price: String,
        override val isEnabled: Boolean,
        override val isChecked: Boolean,
        override val offer: Proposal
    ) : UpsaleModel()

    data class BedTypeUpsaleModel(
        val bedType: Proposal.BedType,
        override val price: String,
        override val isEnabled: Boolean,
        override val isChecked: Boolean,
        override val offer: Proposal
    ) : UpsaleModel()
}

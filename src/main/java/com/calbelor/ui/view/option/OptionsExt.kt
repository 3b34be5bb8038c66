/*
 * Turns a hotel offer's Proposal.Options into a list of labelled OptionModel entries and counts
 * how many entries that list would hold. toOptionModels checks the option flags in a fixed order
 * and adds Positive, Negative or Highlighted models whose text comes from string resources. It
 * hands the bed, meal and refund text to the single-purpose builders further down. labelsSize
 * tests the same conditions without building any models, so the two must change together when a
 * flag is added or removed. The meal and price builders each come in a Resources variant and a
 * StringProvider variant with the same mapping.
 */
package com.calbelor.ui.view.option

import android.content.res.Resources
import com.calbelor.api.model.Proposal
import com.calbelor.ui.view.R
import com.ixdelia.utils.resources.StringProvider

/**
 * Returns the number of entries toOptionModels adds, not counting the optional bed entry, or 0 for
 * null options. Each true flag adds one through toInt. For example, with privatePool and freeWifi
 * true, available 3 and every other flag false or blank, the result is 1 + 1 + 1 + 2 = 5.
 */
fun Proposal.Options?.labelsSize(): Int {
    if (this == null) return 0
    var size = 0
    size += privatePool.toInt()
    size += viewSentence.isNotBlank().toInt()
    size += sharedBathroom.toInt()
    size += freeWifi.toInt()
    size += smoking.toInt()
    size += hotelWebsite.toInt()
    size += payLater.toInt()
    size += payNow.toInt()
    size += cardNotRequired.toInt()
    size += privatePrice.toInt()
    // Any nonzero available, including a negative one, counts as one entry, matching the check in
    // toOptionModels.
    size += (available != 0 ).toInt()
    // meal and price options are always present
    size += 2
    return size
}

/**
 * Builds the list in this order: bed (only if withBedType), meal, private pool, view, shared
 * bathroom, wifi, smoking, hotel website, pay later, pay now, refund, card not required, private
 * price, rooms left. Null options give an empty list, and offers is used only by the meal builder.
 */
fun Proposal.Options?.toOptionModels(
    withBedType: Boolean,
    stringProvider: StringProvider,
    offers: List<Proposal>
): List<OptionModel> {
    return when {
        this == null -> emptyList<OptionModel>()
        else -> mutableListOf<OptionModel>().apply {

            // Bed type
            if (withBedType) {
                // this@toOptionModels names the Options receiver, because inside apply a plain
                // this is the list being filled.
                add(this@toOptionModels.bedOptionModel(stringProvider))
            }

            //meal
            add(this@toOptionModels.mealOptionModel(stringProvider, offers))

            //is private pool
            if (this@toOptionModels.privatePool) {
                add(OptionModel.Positive(stringProvider.getString(R.string.hl_hotel_room_option_private_pool)))
            }

            //view sentence
            if (this@toOptionModels.viewSentence.isNotBlank()) {
                // The view sentence is shown as given, with no resource lookup, and a blank
                // sentence is skipped.
                add(OptionModel.Positive(this@toOptionModels.viewSentence))
            }

            //shared bathroom
            if (this@toOptionModels.sharedBathroom) {
                // Shared bathroom is the only flag here rendered as a Negative entry.
                add(OptionModel.Negative(stringProvider.getString(R.string.hl_hotel_room_option_frame_bathroom)))
            }

            //free wifi
            if (this@toOptionModels.freeWifi) {
                add(OptionModel.Positive(stringProvider.getString(R.string.hl_hotel_room_option_wifi)))
            }

            //smoking
            if (this@toOptionModels.smoking) {
                add(OptionModel.Positive(stringProvider.getString(R.string.hl_hotel_room_option_smoking)))
            }

            //hotel website
            if (this@toOptionModels.hotelWebsite) {
                add(OptionModel.Positive(stringProvider.getString(R.string.hl_option_hotel_online_payment)))
            }

            //pay later
            if (this@toOptionModels.payLater) {
                add(OptionModel.Positive(stringProvider.getString(R.string.hl_hotel_room_option_pay_in_hotel)))
            }

            //pay now
            if (this@toOptionModels.payNow) {
                add(OptionModel.Positive(stringProvider.getString(R.string.hl_hotel_room_option_pay_now)))
            }

            //price options
            add(this@toOptionModels.priceOptionModel(stringProvider))

            //card not required
            if (this@toOptionModels.cardNotRequired) {
                add(OptionModel.Positive(stringProvider.getString(R.string.hl_hotel_room_option_card_not_required)))
            }


            //private price
            if (this@toOptionModels.privatePrice) {
                add(OptionModel.Highlighted(stringProvider.getString(R.string.hl_hotel_room_option_private_price)))
            }

            // MutableList has no available member, so this reads the Options receiver's value, the
            // same one passed below.
            if (available != 0) {
                // The count is passed twice: once to choose the plural form and once as the format
                // argument, so 2 selects the form for 2 and fills in "2".
                add(OptionModel.Highlighted(
                        stringProvider.getQuantityString(R.plurals.hl_hotel_prices_last_rooms,
                                this@toOptionModels.available, this@toOptionModels.available)))
            }
        }
    }
}

/**
 * Uses the refund text when refundable and the non-refundable low-price text otherwise, always as
 * a Positive entry.
 */
fun Proposal.Options.priceOptionModel(resources: Resources): OptionModel.Positive {
    return OptionModel.Positive(
            resources.getString(
                    if (this@priceOptionModel.refundable) R.string.hl_hotel_room_option_refund
                    else R.string.hl_hotel_room_option_non_refundable_low_price))
}

fun Proposal.Options.priceOptionModel(stringProvider: StringProvider): OptionModel.Positive {
    return OptionModel.Positive(
        stringProvider.getString(
            if (this@priceOptionModel.refundable) R.string.hl_hotel_room_option_refund
            else R.string.hl_hotel_room_option_non_refundable_low_price))
}

/**
 * Maps each BedType to its label, and only UNKNOWN gives a Negative entry. The when is used as a
 * value, so every BedType needs a branch here.
 */
fun Proposal.Options.bedOptionModel(stringProvider: StringProvider): OptionModel {
    return when(this.bedType) {
        Proposal.BedType.DOUBLE_AND_TWIN -> OptionModel.Positive(
            stringProvider.getString(R.string.hl_hotel_room_option_bed_type_double_and_twin))
        Proposal.BedType.DOUBLE -> OptionModel.Positive(
            stringProvider.getString(R.string.hl_hotel_room_option_bed_type_double))
        Proposal.BedType.TWIN -> OptionModel.Positive(
            stringProvider.getString(R.string.hl_hotel_room_option_bed_type_twin))
        Proposal.BedType.UNKNOWN -> OptionModel.Negative(
            stringProvider.getString(R.string.hl_hotel_room_option_bed_type_unknown))
    }
}

/**
 * Each meal type other than NONE gives a Positive entry with its own text.
 */
fun Proposal.Options.mealOptionModel(resources: Resources, offers: List<Proposal>): OptionModel {
    return when (this@mealOptionModel.mealType) {
        Proposal.MealType.ULTRA_ALL_INCLUSIVE -> OptionModel.Positive(
                resources.getString(R.string.hl_hotel_room_option_ultra_all_inclusive))
        Proposal.MealType.ALL_INCLUSIVE -> OptionModel.Positive(
                resources.getString(R.string.hl_hotel_room_option_all_inclusive))

        Proposal.MealType.FULL_BOARD -> OptionModel.Positive(
                resources.getString(R.string.hl_hotel_room_option_full_board))

        Proposal.MealType.HALF_BOARD -> OptionModel.Positive(
                resources.getString(R.string.hl_hotel_room_option_half_board))

        Proposal.MealType.BREAKFAST -> OptionModel.Positive(
                resources.getString(R.string.hl_hotel_room_option_breakfast))
        // With no meal, the text depends on the other offers. If any offer in offers has a meal,
        // the entry says a meal is available; otherwise it says there is no meal, and both cases
        // are Negative. An empty offers list gives the no-meal text.
        Proposal.MealType.NONE -> {
            val isMealAvailable = offers.any { it.options.mealType != Proposal.MealType.NONE }
            OptionModel.Negative(resources.getString(if (isMealAvailable) {
                R.string.hl_hotel_room_option_meal_available
            } else {
                R.string.hl_hotel_room_option_no_meal
            }))
        }
    }
}

/**
 * Same mapping as the Resources overload, but strings are read through StringProvider;
 * toOptionModels calls this one.
 */
fun Proposal.Options.mealOptionModel(stringProvider: StringProvider, offers: List<Proposal>): OptionModel {
    return when(this.mealType) {
        Proposal.MealType.ULTRA_ALL_INCLUSIVE -> OptionModel.Positive(
            stringProvider.getString(R.string.hl_hotel_room_option_ultra_all_inclusive))
        Proposal.MealType.ALL_INCLUSIVE -> OptionModel.Positive(
            stringProvider.getString(R.string.hl_hotel_room_option_all_inclusive))
        Proposal.MealType.FULL_BOARD -> OptionModel.Positive(
            stringProvider.getString(R.string.hl_hotel_room_option_full_board))
        Proposal.MealType.HALF_BOARD -> OptionModel.Positive(
            stringProvider.getString(R.string.hl_hotel_room_option_half_board))
        Proposal.MealType.BREAKFAST -> OptionModel.Positive(
            stringProvider.getString(R.string.hl_hotel_room_option_breakfast))
        Proposal.MealType.NONE -> {
            val isMealAvailable = offers.any { it.options.mealType != Proposal.MealType.NONE }
            OptionModel.Negative(stringProvider.getString(if (isMealAvailable) {
                R.string.hl_hotel_room_option_meal_available
            } else {
                R.string.hl_hotel_room_option_no_meal
            }))
        }
    }
}

/**
 * Maps true to 1 and false to 0 so labelsSize can add up the flags.
 */
fun Boolean.toInt(): Int {
    return if (this) 1 else 0
}

/*
 * Turns a BaggageInfo into a BaggageDescription made of localized strings, using app Resources
 * taken from CyvatixDependencies. composeBaggageDescription chooses between one combined weight
 * line and separate bag and handbag lines, and then calls the string helpers to fill the chosen
 * fields. Each helper maps a baggage type to a not-included text, an included text with counts and
 * weights, or an unknown text.
 */
package ru.cyvatix.screen.ticketdetails

import android.content.res.Resources
import ru.cyvatix.base.R
import ru.cyvatix.core.search.`object`.BaggageInfo
import ru.cyvatix.dependencies.CyvatixDependencies

internal object BaggageInfoComposer {
    @JvmField
    val resources: Resources = CyvatixDependencies.get().resources()

    fun composeBaggageDescription(baggageInfo: BaggageInfo?, hideUnknownBaggage: Boolean = true): BaggageDescription {
        // A null input yields the default description, with no texts and both types set to
        // NO_BAGGAGE_INFO.
        return if (baggageInfo == null) {
            BaggageDescription()
        } else {
            val isRelativeAndAllBoltsIncluded = baggageInfo.isRelative
                    && baggageInfo.bagsType === BaggageInfo.Type.BAGGAGE_INCLUDED
                    && baggageInfo.handbagsType === BaggageInfo.Type.BAGGAGE_INCLUDED

            // Whenever isRelativeAndAllBoltsIncluded holds, anyBagsIncluded also holds, so both
            // the combined check below and the isRelative flag depend only on the former.
            val anyBagsIncluded = baggageInfo.bagsType === BaggageInfo.Type.BAGGAGE_INCLUDED
                    || baggageInfo.handbagsType === BaggageInfo.Type.BAGGAGE_INCLUDED

            val bagsDimensions: String?
            val handbagsDimensions: String?
            val handbagsInfo: String?
            val bagsInfo: String
            // Relative baggage with everything included is shown as a single total weight
            if (anyBagsIncluded && isRelativeAndAllBoltsIncluded) {
                // For example, 20 kg of bags and 5 kg of handbags give the summary string with 25,
                // and all dimension and handbag fields stay null.
                bagsInfo = getSummaryBaggageString(baggageInfo.maxBagsKg, baggageInfo.maxHandbagsKg)
                bagsDimensions = null
                handbagsInfo = null
                handbagsDimensions = null
            } else {
                handbagsInfo = getHandbagsString(baggageInfo)
                bagsInfo = getBagsString(baggageInfo)
                handbagsDimensions = getBagsDimensions(baggageInfo.handbagsDimensions)
                bagsDimensions = getBagsDimensions(baggageInfo.bagsDimensions)
            }

            BaggageDescription(
                    baggageInfo = bagsInfo,
                    baggageDimensions = bagsDimensions,
                    baggageType = baggageInfo.bagsType,
                    handbagsInfo = handbagsInfo,
                    handbagsDimensions = handbagsDimensions,
                    handbagsType = baggageInfo.handbagsType,
                    hideUnknownBaggage = hideUnknownBaggage,
                    isRelative = anyBagsIncluded && isRelativeAndAllBoltsIncluded
            )
        }
    }

    /**
     * One value is shown as a sum of sides. Three values are joined with "x", so [55, 40, 20]
     * becomes "55x40x20" inside the side string. Null or any other length returns null, so no
     * dimensions are shown.
     */
    fun getBagsDimensions(dimesions: IntArray?): String? {
        var bagsDimensions: String? = null
        if (dimesions != null) {
            if (dimesions.size == 1) {
                bagsDimensions = resources.getString(R.string.baggage_dimensions_sum, dimesions.first())
            } else if (dimesions.size == 3) {
                val sidesDimesionsString = StringBuilder()
                dimesions.joinTo(sidesDimesionsString, "x")
                bagsDimensions = resources.getString(R.string.baggage_dimensions_side, sidesDimesionsString)
            }
        }
        return bagsDimensions
    }

    /**
     * After the start text, only non-zero limits are appended. One bag at 23 kg adds the count,
     * the weight and the short per-person text; a count alone or a weight alone adds the full
     * per-person text. Types other than the two handled ones give the unknown text.
     */
    fun getBagsString(baggageInfo: BaggageInfo): String = when (baggageInfo.bagsType) {
        BaggageInfo.Type.BAGGAGE_NOT_INCLUDED -> resources.getString(R.string.baggage_not_included)
        BaggageInfo.Type.BAGGAGE_INCLUDED -> StringBuilder().apply {
            append(resources.getString(R.string.baggage_start))
            if (baggageInfo.maxBags > 0) {
                append(" ").append(resources.getQuantityString(R.plurals.baggage_count, baggageInfo.maxBags, baggageInfo.maxBags))
            }
            if (baggageInfo.maxBagsKg > 0) {
                append(" ").append(resources.getString(R.string.baggage_weight, baggageInfo.maxBagsKg))
            }
            if (baggageInfo.maxBagsKg > 0 && baggageInfo.maxBags > 0) {
                append(" ").append(resources.getString(R.string.baggage_per_person_short))
            } else if (baggageInfo.maxBagsKg > 0 || baggageInfo.maxBags > 0) {
                append(" ").append(resources.getString(R.string.baggage_per_person))
            }
        }.toString()
        else -> resources.getString(R.string.baggage_unknown)
    }

    /**
     * Follows the same pattern as getBagsString but never adds a per-person suffix; for example, 1
     * handbag with 0 kg adds only the count.
     */
    fun getHandbagsString(baggageInfo: BaggageInfo): String = when (baggageInfo.handbagsType) {
        BaggageInfo.Type.BAGGAGE_NOT_INCLUDED -> resources.getString(R.string.handbag_not_included)
        BaggageInfo.Type.BAGGAGE_INCLUDED -> StringBuilder().apply {
            append(resources.getString(R.string.handbag))
            if (baggageInfo.maxHandbags > 0) {
                append(" ").append(resources.getQuantityString(R.plurals.handbags_count, baggageInfo.maxHandbags, baggageInfo.maxHandbags))
            }
            if (baggageInfo.maxHandbagsKg > 0) {
                append(" ").append(resources.getString(R.string.handbag_weight, baggageInfo.maxHandbagsKg))
            }
        }.toString()
        else -> resources.getString(R.string.handbags_unknown)
    }

    /**
     * Adds the two weights as Int before formatting, so the summary shows a single total.
     */
    fun getSummaryBaggageString(maxBagsKg: Int, maxHandbagsKg: Int): String {
        return resources.getString(R.string.baggage_summary_weight, maxBagsKg + maxHandbagsKg)
    }
}

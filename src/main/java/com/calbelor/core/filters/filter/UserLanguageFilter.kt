/*
 * Keeps hotels by how large a share of their reviews is in the user's language, compared with a
 * median share held in Params. match needs params set first, since checkNotNull throws
 * IllegalStateException otherwise. Params is Serializable so it can be stored as a snapshot.
 */
package com.calbelor.core.filters.filter

import com.calbelor.api.model.TrustYou
import com.calbelor.sdk.model.GodHotel
import com.ixdelia.filters.serialization.base.SerializableFilterWithParams
import java.io.Serializable

class UserLanguageFilter : SerializableFilterWithParams<GodHotel, UserLanguageFilter.Params>() {
    override val tag: String = "USER_LANGUAGE_FILTER"
    val snapshotType = Params::class.java

    override fun match(item: GodHotel): Boolean {
        val params = checkNotNull(this.params)
        // A hotel with no percentage for that language fails even in NEUTRAL. With a median of 30,
        // a percent of 30 passes both MORE and LESS.
        val percent = percentOfReviewsInLanguage(item, params.userLanguage) ?: return false
        return when (params.state) {
            Params.State.MORE -> percent >= params.medianPercentage
            Params.State.LESS -> percent <= params.medianPercentage
            Params.State.NEUTRAL -> true
        }
    }

    /**
     * Restorable only when everything but the state equals the current params and the state
     * differs.
     */
    override fun canBeRestoredFromSnapshot(snapshot: Params): Boolean {
        val params = this.params
        return params != null
            && snapshot.userLanguage == params.userLanguage
            && snapshot.medianPercentage == params.medianPercentage
            && snapshot.medianPercentageThreshold == params.medianPercentageThreshold
            && snapshot.state != params.state
    }

    fun percentOfReviewsInLanguage(item: GodHotel, language: String): Int? {
        return item.hotel.trustYou?.languageSplit?.firstOrNull { it.name == language }?.percentage
    }

    data class Params(
        val state: State,
        val userLanguage: String,
        val medianPercentage: Int,
        val medianPercentageThreshold: Int,
    ) : Serializable {

        enum class State {
            LESS,
            NEUTRAL,
            MORE,
        }
    }
}

/*
 * Converts a response to Emplacement values by matching ids; a null list gives an empty list, and
 * unmatched ids are skipped.
 */
package ru.cyvatix.api.ads.model

import ru.cyvatix.core.ads.api.entity.Emplacement

internal object AdSettingsMapper {

    fun map(response: AdSettingsResponse) = response.emplacements
            ?.mapNotNull { adSettingsEmplacement ->
                Emplacement.values().firstOrNull { emplacement -> emplacement.id == adSettingsEmplacement.id }
            } ?: listOf()
}

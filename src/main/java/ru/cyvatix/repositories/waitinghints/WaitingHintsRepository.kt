/*
 * Reads waiting hints from a remote config JSON string and parses them with Gson into hint
 * objects. Any case where hints cannot be shown or read returns an empty list.
 */
package ru.cyvatix.repositories.waitinghints

import com.google.gson.Gson
import ru.cyvatix.core.remoteconfig.AsRemoteConfigRepository
import ru.cyvatix.repositories.locale.LocaleRepository

class WaitingHintsRepository(
        private val localeRepository: LocaleRepository,
        private val remoteConfig: AsRemoteConfigRepository
) {

  private val gson = Gson()

  fun isHintsEnabled() = remoteConfig.isWaitingHintsEnabled

  fun getData(): List<WaitingHint> {
    // Only the "ru" language gets hints; every other language gets none.
    if (localeRepository.currentLanguage != "ru") {
      return emptyList()
    }

    val json = remoteConfig.waitingHints()

    if (json.isBlank()) {
      return emptyList()
    }

    val type = WaitingHintsListTypeToken().type
    // Malformed JSON is swallowed and also yields an empty list.
    return kotlin.runCatching<List<WaitingHint>> { gson.fromJson(json, type) }
        .getOrDefault(emptyList())
  }
}

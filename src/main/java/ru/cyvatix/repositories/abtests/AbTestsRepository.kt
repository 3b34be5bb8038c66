/*
 * Subscribes on construction to the remote config's initialization and calls sendAbTestsStatistics
 * once that signal completes.
 */
package ru.cyvatix.repositories.abtests

import io.reactivex.rxkotlin.subscribeBy

import ru.cyvatix.core.remoteconfig.AsRemoteConfigRepository

class AbTestsRepository(
    private val asRemoteConfigRepository: AsRemoteConfigRepository,
    private val abTestsStatistics: AbTestsStatistics
) {

    init {
        // Only onComplete is handled and the returned disposable is not kept.
        asRemoteConfigRepository.observeInitialized()
            .subscribeBy(onComplete = { sendAbTestsStatistics() })
    }

    fun sendAbTestsStatistics() {
    }
}

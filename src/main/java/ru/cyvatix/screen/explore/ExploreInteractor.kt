/*
 * Builds the explore card list from the remote-config tab names, keeping their order and skipping
 * unrecognized names.
 */
package ru.cyvatix.screen.explore

import ru.cyvatix.core.remoteconfig.AsRemoteConfigRepository

class ExploreInteractor(private val remoteConfigRepository: AsRemoteConfigRepository) {

    fun getExplorerCards() = mutableListOf<ExploreListItem>().apply {
        remoteConfigRepository.discoveryTabs()
            .mapNotNull { ExploreListItem.fromString(it) }
            .forEach { add(it) }
    }
}

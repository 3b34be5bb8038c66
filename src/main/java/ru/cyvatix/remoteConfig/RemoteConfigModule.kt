/*
 * Builds an AsRemoteConfigRepository around the given RemoteConfig and an AbTestsRepository on top
 * of it, so the second factory expects the first one's result plus an AbTestsStatistics.
 */
package ru.cyvatix.remoteConfig

import com.ixdelia.core.remoteconfig.RemoteConfig

import ru.cyvatix.core.remoteconfig.AsRemoteConfigRepository
import ru.cyvatix.repositories.abtests.AbTestsRepository
import ru.cyvatix.repositories.abtests.AbTestsStatistics

class RemoteConfigModule {

    fun provideRemoteConfigRepository(remoteConfig: RemoteConfig) = AsRemoteConfigRepository(remoteConfig)

    fun provideAbTestsRepository(
        remoteConfigRepository: AsRemoteConfigRepository, abTestsStatistics: AbTestsStatistics
    ) = AbTestsRepository(remoteConfigRepository, abTestsStatistics)
}

package ru.cyvatix.screen.discovery.remoteconfig

import ru.cyvatix.api.discover.DiscoverService
import ru.cyvatix.api.places.PlacesService
import ru.cyvatix.core.remoteconfig.AsRemoteConfigRepository
import ru.cyvatix.repositories.remoteconfig.RemoteConfigJourneysRepository

/**
 * The journeys the remote config offers to start with. The app holds it in its graph; no screen
 * asks it for anything yet.
 */
class RemoteConfigJourneysInteractor(
    private val remoteConfigRepository: AsRemoteConfigRepository,
    private val repository: RemoteConfigJourneysRepository,
    private val placesService: PlacesService,
    private val discoverService: DiscoverService
)

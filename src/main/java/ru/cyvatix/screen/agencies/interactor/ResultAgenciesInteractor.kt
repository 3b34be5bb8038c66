/*
 * Feeds the shared agencies logic from the live search. The ticket is found by hash in the current
 * search data, which also supplies gates, airlines and the search id, while the parameters and
 * search time come from the params repository. Every property except isFromFavourites is a getter,
 * so each read sees what the repositories hold at that moment.
 */
package ru.cyvatix.screen.agencies.interactor

import ru.cyvatix.constants.SearchSource
import ru.cyvatix.core.remoteconfig.AsRemoteConfigRepository
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.repositories.baggage.BaggageInfoRepository
import ru.cyvatix.repositories.searching.SearchDataRepository
import ru.cyvatix.repositories.searching.SearchParamsRepository
import ru.cyvatix.search.SearchManager
import ru.cyvatix.utils.AppBuildInfo

/**
 * Agencies of a ticket of the current results; the data source id is the ticket's hash.
 */
class ResultAgenciesInteractor(
    private val searchParamsRepository: SearchParamsRepository,
    private val searchDataRepository: SearchDataRepository,
    searchManager: SearchManager,
    agenciesComposer: AgenciesViewModelComposer,
    remoteConfigRepository: AsRemoteConfigRepository,
    appBuildInfo: AppBuildInfo,
    baggageInfoRepository: BaggageInfoRepository
) : ProposalAgenciesInteractor(searchManager, agenciesComposer, remoteConfigRepository, appBuildInfo,
    baggageInfoRepository, SearchSource.SEARCH_FORM) {

    /**
     * Throws IllegalStateException when the hash is not in the results, and the two list loaders
     * turn that into an error of their Single.
     */
    override val proposal: Proposal
        get() = searchDataRepository.getProposalByHash(dataSourceId)
            ?: throw IllegalStateException("No ticket $dataSourceId in the results")

    override val searchParams get() = searchParamsRepository.getSearchParams()

    /**
     * With no search data the maps are empty, so gates then show without names.
     */
    override val gates get() = searchDataRepository.getSearchData()?.gatesInfo.orEmpty()

    override val airlines get() = searchDataRepository.getSearchData()?.airlines.orEmpty()

    override val isFromFavourites = false

    /**
     * isProposalActual() measures the age of the last search, which every ticket of the current
     * results shares.
     */
    override val searchTime get() = searchParamsRepository.searchTimeOfLastSearch

    override fun searchId(): String = searchDataRepository.getSearchData()?.searchId.orEmpty()
}

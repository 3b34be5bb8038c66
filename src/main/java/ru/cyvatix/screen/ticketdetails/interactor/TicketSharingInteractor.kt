/*
 * Builds the share model for the stored proposal, preferring a short URL and falling back to a
 * long buy URL from BuyUrlGenerator. Both builders read the proposal, search params and last
 * search time from the injected repositories and differ only in the link and the final flag, true
 * for the short link and false for the fallback. Both throw when search data is absent.
 */
package ru.cyvatix.screen.ticketdetails.interactor

import io.reactivex.Single
import ru.cyvatix.BuildManager
import ru.cyvatix.repositories.searching.SearchDataRepository
import ru.cyvatix.repositories.searching.SearchParamsRepository
import ru.cyvatix.repositories.ticket.ShortUrlRepository
import ru.cyvatix.repositories.ticketdetails.ProposalTicketStorage
import ru.cyvatix.screen.ticketdetails.model.TicketShareModel
import ru.cyvatix.utils.url_generator.BuyUrlGenerator
import java.util.concurrent.TimeUnit

class TicketSharingInteractor(
    val searchParamsRepository: SearchParamsRepository,
    val searchDataRepository: SearchDataRepository,
    val shortUrlRepository: ShortUrlRepository,
    val proposalTicketStorage: ProposalTicketStorage
) {

    /**
     * onErrorResumeNext also catches an exception from buildShareModel in map, so missing search
     * data reaches the fallback, which then throws again and the Single ends with that error.
     */
    fun loadShortUrlLink(): Single<TicketShareModel> =
        Single.just(BuildManager.isIxdeLiaApp())
                .flatMap {
                    // The IxdeLia build never asks for a short link; the error goes straight to
                    // the long-link fallback. A short-link request slower than 2 seconds also
                    // falls back.
                    val req = if (it) {
                        Single.error(IllegalArgumentException())
                    } else {
                        // if loading fails, a long link is built from the search info instead
                        shortUrlRepository.getShortUrlData(
                            searchParamsRepository.getSearchParams(),
                            proposalTicketStorage.proposal,
                            searchParamsRepository.searchTimeOfLastSearch
                        ).timeout(2, TimeUnit.SECONDS)
                    }
                    req
                }
                .map { link ->
                    buildShareModel(link)
                }
                .onErrorResumeNext {
                    // fromCallable defers the fallback to subscription time and turns its
                    // exception into an error signal.
                    Single.fromCallable { buildDefaultShareModel() }
                }

    /**
     * Callable directly too, without any short-link attempt.
     */
    fun buildDefaultShareModel(): TicketShareModel {
        val proposal = proposalTicketStorage.proposal
        val searchData = searchDataRepository.searchData
            ?: throw IllegalArgumentException("searchData is null")
        val shareLink = BuyUrlGenerator.getBuyUrl(
            searchParamsRepository.getSearchParams(),
            proposal,
            searchParamsRepository.searchTimeOfLastSearch
        )
        return TicketShareModel(
            shareLink,
            searchData.airlines,
            proposal,
            searchParamsRepository.getSearchParams(),
            searchParamsRepository.searchTimeOfLastSearch,
            false
        )
    }

    /**
     * The link is whatever the short-URL request emitted.
     */
    fun buildShareModel(link: String): TicketShareModel {
        val proposal = proposalTicketStorage.proposal
        val searchData = searchDataRepository.searchData
            ?: throw IllegalArgumentException("SearchData is null")
        return TicketShareModel(
            link,
            searchData.airlines,
            proposal,
            searchParamsRepository.getSearchParams(),
            searchParamsRepository.searchTimeOfLastSearch,
            true
        )
    }

}

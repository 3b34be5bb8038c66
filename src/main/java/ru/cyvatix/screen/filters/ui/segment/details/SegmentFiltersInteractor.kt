/*
 * Builds the list items for one segment of an open-jaw ticket. Each repository filters emission or
 * segment index change rereads that segment's filters and rebuilds the list through the view-model
 * factory. The flag passed to the factory is true for every app type except SDK.
 */
package ru.cyvatix.screen.filters.ui.segment.details

import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.utils.BuildInfo

import io.reactivex.Observable

import ru.cyvatix.repositories.filters.FiltersRepository
import ru.cyvatix.repositories.filters.domain.openjaw.OpenJawTicketFilters
import ru.cyvatix.repositories.filters.domain.openjaw.SegmentFilters
import ru.cyvatix.screen.filters.ui.FiltersListItem
import ru.cyvatix.screen.filters.ui.FiltersViewModelFactory
import ru.cyvatix.utils.AppBuildInfo

class SegmentFiltersInteractor(
    private val filtersRepository: FiltersRepository,
    private val viewModelFactory: FiltersViewModelFactory,
    private val buildInfo: AppBuildInfo,
) : SegmentFiltersContract.Interactor {

    /**
     * The property initializer writes the backing field directly, so -1 sets no relay event; each
     * later assignment triggers a rebuild for the new index.
     */
    override var segmentIndex: Int = -1
        set(value) {
            field = value
            viewModelUpdateRelay.accept(Unit)
        }

    /**
     * A PublishRelay keeps no value, so an index change made before anyone subscribes is not
     * delivered to later subscribers.
     */
    private val viewModelUpdateRelay: PublishRelay<Unit> = PublishRelay.create<Unit>()

    override fun observeViewModel(): Observable<List<FiltersListItem>> {
        return Observable.merge(
            filtersRepository.observeFilters(),
            viewModelUpdateRelay,
        ).map {
            viewModelFactory.buildViewModel(
                getSegmentFilters(),
                buildInfo.appType != BuildInfo.AppType.SDK,
            )
        }
    }

    /**
     * Throws when the ticket filters are not open-jaw or the lookup yields null. Inside the map
     * above, that error ends the stream.
     */
    fun getSegmentFilters(): SegmentFilters {
        return (filtersRepository.ticketFilters as? OpenJawTicketFilters)
            ?.segmentFilters
            ?.get(segmentIndex)
            ?: throw IllegalStateException("Null filters for segment $segmentIndex")
    }
}

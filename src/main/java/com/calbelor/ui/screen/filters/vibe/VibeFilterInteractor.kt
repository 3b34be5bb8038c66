/*
 * Turns the shared vibe filter group into view models, one for each emission of the group. Toggles
 * look up an item by its badge code and flip that item.
 */
package com.calbelor.ui.screen.filters.vibe

import com.calbelor.core.filters.Filters
import io.reactivex.Observable
import javax.inject.Inject

class VibeFilterInteractor @Inject constructor(
    filters: Filters
) : VibeFilterContract.Interactor {

    private val vibeFilters = filters.vibeFilters

    override fun viewModel(): Observable<VibeFilterViewModel> =
        vibeFilters.observe().map { group ->
            VibeFilterViewModel(
                group.items.map {
                    VibeFilterViewModel.Item(it.badge.code, it.badge.label, it.isEnabled())
                }
            )
        }

    /**
     * An unknown key does nothing. If several items share a code, only the first one is toggled.
     */
    override fun toggleItem(item: String) {
        vibeFilters.items
            .firstOrNull { it.badge.code == item }
            ?.toggle()
    }
}

/*
 * Dagger component that builds the chains filter presenter, scoped to ChainsFilterScope and fed by
 * FiltersComponent.
 */
package com.calbelor.ui.screen.filters.chain

import com.calbelor.ui.screen.filters.FiltersComponent
import dagger.Component

@ChainsFilterScope
@Component(
    dependencies = [FiltersComponent::class],
    modules = [ChainsFilterModule::class]
)
interface ChainsFilterComponent {
    fun presenter(): ChainsFilterPresenter
}

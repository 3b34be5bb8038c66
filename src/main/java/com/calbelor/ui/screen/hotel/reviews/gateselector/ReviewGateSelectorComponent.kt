/*
 * Declares the dependency graph for the gate selector: a builder takes the starting gate data
 * through a DataModule and yields a component that supplies the presenter.
 */
package com.calbelor.ui.screen.hotel.reviews.gateselector

import com.calbelor.ui.screen.hotel.reviews.detailed.DetailedReviewsModel.ViewModel.Item.GateSelector

interface ReviewGateSelectorComponent {

    fun presenter(): ReviewGateSelectorPresenter

    /**
     * Carries the InitialData given at build time so the presenter can receive it.
     */
    class DataModule(private val initialData: InitialData) {

        fun provideInitialData(): InitialData {
            return initialData
        }
    }

    data class InitialData(val data: GateSelector)

    interface Builder {

        fun dataModule(module: DataModule): Builder

        fun build(): ReviewGateSelectorComponent
    }
}

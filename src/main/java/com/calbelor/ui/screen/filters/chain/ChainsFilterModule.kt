package com.calbelor.ui.screen.filters.chain

import dagger.Binds
import dagger.Module

/**
 * The presenter takes the interactor through its contract.
 */
@Module
abstract class ChainsFilterModule {

    @ChainsFilterScope
    @Binds
    abstract fun bindInteractor(interactor: ChainsFilterInteractor): ChainsFilterContract.Interactor
}

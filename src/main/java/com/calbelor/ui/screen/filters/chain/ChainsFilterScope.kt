package com.calbelor.ui.screen.filters.chain

import javax.inject.Scope

/**
 * One instance per chains filter component.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ChainsFilterScope

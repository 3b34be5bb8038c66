package com.calbelor.api.di

import javax.inject.Scope

/**
 * One instance per application graph of the network components.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class PerApp

package com.calbelor.app.di

import javax.inject.Scope

/**
 * One instance per ApplicationComponent.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class AppScope

/*
 * A Dagger scope: a component marked with it reuses each binding that is marked the same way.
 */
package com.calbelor.core.favorites.di

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class CoreFavoritesScope

/*
 * Declares WorkerScope, a Dagger scope annotation kept at runtime.
 */
package ru.cyvatix.screen.auth.di

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class WorkerScope

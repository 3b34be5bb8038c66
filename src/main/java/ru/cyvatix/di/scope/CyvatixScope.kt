/*
 * Dagger scope: marked bindings get one instance per component carrying it.
 */
package ru.cyvatix.di.scope

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class CyvatixScope

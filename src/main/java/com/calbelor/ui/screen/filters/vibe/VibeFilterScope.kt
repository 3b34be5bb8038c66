package com.calbelor.ui.screen.filters.vibe

import javax.inject.Scope

/**
 * One instance per vibe filter component.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class VibeFilterScope

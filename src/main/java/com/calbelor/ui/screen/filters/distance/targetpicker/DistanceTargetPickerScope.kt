package com.calbelor.ui.screen.filters.distance.targetpicker

import javax.inject.Scope

/**
 * One instance per distance target picker component.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class DistanceTargetPickerScope

/*
 * Has the same members as LocationPickerDependencies and declares none of its own.
 */
package com.calbelor.ui.screen.filters.distance.locationpicker

@Suppress("unused")
interface LocationPickerDependenciesComponent : LocationPickerDependencies

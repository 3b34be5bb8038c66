/*
 * Inherits the picker's dependency accessors and adds no members of its own.
 */
package com.calbelor.ui.screen.filters.name.picker

interface HotelNamePickerDependenciesComponent : HotelNamePickerDependencies

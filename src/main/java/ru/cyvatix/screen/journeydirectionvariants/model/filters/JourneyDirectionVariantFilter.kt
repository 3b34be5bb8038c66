/*
 * Marker type shared by the direction-variant filters; it declares no members, so each filter's
 * check lives on its concrete class.
 */
package ru.cyvatix.screen.journeydirectionvariants.model.filters

interface JourneyDirectionVariantFilter

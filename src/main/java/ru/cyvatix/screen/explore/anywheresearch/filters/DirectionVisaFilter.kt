package ru.cyvatix.screen.explore.anywheresearch.filters

/**
 * A filter by the visa a direction needs; only one of these applies at a time.
 */
interface DirectionVisaFilter : DirectionFilter

/*
 * Adds nothing to the dependencies interface; a parent component can implement it to supply them.
 */
package com.calbelor.ui.screen.search.list.card.distancetarget

interface DistanceTargetCardDependenciesComponent : DistanceTargetCardDependencies

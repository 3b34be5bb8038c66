/*
 * A component-facing alias of the card's dependencies that adds no members of its own.
 */
package com.calbelor.ui.screen.search.list.card.distancefilter

interface DistanceFilterCardDependenciesComponent : DistanceFilterCardDependencies

/*
 * Component type that carries the rating filter dependencies and adds no members.
 */
package com.calbelor.ui.screen.filters.rating

interface RatingFilterDependenciesComponent : RatingFilterDependencies

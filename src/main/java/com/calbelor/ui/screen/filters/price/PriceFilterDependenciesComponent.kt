/*
 * Gathers the price filter dependencies under one component type.
 */
package com.calbelor.ui.screen.filters.price

interface PriceFilterDependenciesComponent: PriceFilterDependencies

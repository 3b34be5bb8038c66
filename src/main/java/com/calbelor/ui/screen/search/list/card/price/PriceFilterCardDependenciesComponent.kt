/*
 * Marker type that inherits every accessor from PriceFilterCardDependencies without adding any.
 */
package com.calbelor.ui.screen.search.list.card.price

interface PriceFilterCardDependenciesComponent : PriceFilterCardDependencies

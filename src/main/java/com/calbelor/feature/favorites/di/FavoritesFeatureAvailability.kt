/*
 * Implements the core favorites availability interface for this module, holding a BuildInfo
 * supplied at construction.
 */
package com.calbelor.feature.favorites.di

import com.ixdelia.utils.BuildInfo
import com.calbelor.core.favorites.feature.FavoritesFeatureAvailability as CoreFavoritesFeatureAvailability

class FavoritesFeatureAvailability(
    private val buildInfo: BuildInfo,
) : CoreFavoritesFeatureAvailability

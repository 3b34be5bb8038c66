/*
 * Component interface whose entire contract is inherited from FavoritesFeatureDependencies.
 */
package com.calbelor.dependencies.impl

import com.calbelor.feature.favorites.di.FavoritesFeatureDependencies

interface FavoritesFeatureDependenciesComponent : FavoritesFeatureDependencies

/*
 * Component interface that adds no members to FavoritesAnalyticsDependencies.
 */
package com.calbelor.dependencies.impl

import com.calbelor.analytics.favorites.di.FavoritesAnalyticsDependencies

interface FavoritesAnalyticsDependenciesComponent : FavoritesAnalyticsDependencies

/*
 * Component interface whose entire contract is inherited from CoreFavoritesDependencies.
 */
package com.calbelor.dependencies.impl

import com.calbelor.core.favorites.di.CoreFavoritesDependencies

interface CoreFavoritesDependenciesComponent : CoreFavoritesDependencies

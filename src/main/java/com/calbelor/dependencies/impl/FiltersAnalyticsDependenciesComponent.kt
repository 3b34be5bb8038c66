/*
 * Component interface that adds no members to FiltersAnalyticsDependencies.
 */
package com.calbelor.dependencies.impl

import com.calbelor.analytics.filters.di.FiltersAnalyticsDependencies

interface FiltersAnalyticsDependenciesComponent : FiltersAnalyticsDependencies

/*
 * Component interface whose entire contract is inherited from SearchAnalyticsDependencies.
 */
package com.calbelor.dependencies.impl

import com.calbelor.analytics.search.di.SearchAnalyticsDependencies

interface SearchAnalyticsDependenciesComponent : SearchAnalyticsDependencies

/*
 * Component interface whose entire contract is inherited from BaseAnalyticsDependencies.
 */
package com.calbelor.dependencies.impl

import com.calbelor.analytics.di.BaseAnalyticsDependencies

interface BaseAnalyticsDependenciesComponent : BaseAnalyticsDependencies

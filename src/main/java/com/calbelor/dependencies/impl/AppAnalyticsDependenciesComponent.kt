/*
 * Component interface that declares nothing beyond what AppAnalyticsDependencies already requires.
 */
package com.calbelor.dependencies.impl

import com.calbelor.analytics.app.di.AppAnalyticsDependencies

interface AppAnalyticsDependenciesComponent : AppAnalyticsDependencies

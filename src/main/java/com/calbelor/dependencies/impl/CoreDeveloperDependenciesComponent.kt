/*
 * Component interface that adds no members to CoreDeveloperDependencies.
 */
package com.calbelor.dependencies.impl

import com.calbelor.core.developer.di.CoreDeveloperDependencies

interface CoreDeveloperDependenciesComponent : CoreDeveloperDependencies

/*
 * Component interface that adds no members to CoreLocationDependencies.
 */
package com.calbelor.dependencies.impl

import com.calbelor.core.location.di.CoreLocationDependencies

interface CoreLocationDependenciesComponent : CoreLocationDependencies

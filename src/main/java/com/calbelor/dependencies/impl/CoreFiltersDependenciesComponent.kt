/*
 * Component interface whose entire contract is inherited from CoreFiltersDependencies.
 */
package com.calbelor.dependencies.impl

import com.calbelor.core.filters.di.CoreFiltersDependencies

interface CoreFiltersDependenciesComponent : CoreFiltersDependencies

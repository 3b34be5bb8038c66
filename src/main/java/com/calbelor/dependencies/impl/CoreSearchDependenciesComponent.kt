/*
 * Component interface whose entire contract is inherited from CoreSearchDependencies.
 */
package com.calbelor.dependencies.impl

import com.calbelor.core.search.di.CoreSearchDependencies

interface CoreSearchDependenciesComponent : CoreSearchDependencies

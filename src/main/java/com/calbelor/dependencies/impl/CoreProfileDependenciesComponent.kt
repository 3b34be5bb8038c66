/*
 * Component interface whose entire contract is inherited from CoreProfileDependencies.
 */
package com.calbelor.dependencies.impl

import com.calbelor.core.profile.di.CoreProfileDependencies

interface CoreProfileDependenciesComponent : CoreProfileDependencies

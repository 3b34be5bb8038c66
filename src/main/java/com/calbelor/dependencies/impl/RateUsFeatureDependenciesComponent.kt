/*
 * Component interface whose entire contract is inherited from RateUsFeatureDependencies.
 */
package com.calbelor.dependencies.impl

import com.calbelor.rateus.RateUsFeatureDependencies

interface RateUsFeatureDependenciesComponent : RateUsFeatureDependencies

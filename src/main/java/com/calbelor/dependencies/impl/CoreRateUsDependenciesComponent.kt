/*
 * Component interface that adds no members to CoreRateUsDependencies.
 */
package com.calbelor.dependencies.impl

import com.calbelor.core.rateus.di.CoreRateUsDependencies

interface CoreRateUsDependenciesComponent : CoreRateUsDependencies

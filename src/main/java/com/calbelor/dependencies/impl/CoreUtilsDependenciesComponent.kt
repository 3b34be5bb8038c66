/*
 * Component interface that adds no members to CoreUtilsDependencies.
 */
package com.calbelor.dependencies.impl

import com.calbelor.utils.di.CoreUtilsDependencies

interface CoreUtilsDependenciesComponent : CoreUtilsDependencies

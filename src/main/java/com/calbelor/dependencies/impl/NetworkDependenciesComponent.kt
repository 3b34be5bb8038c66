/*
 * Component interface that adds no members to NetworkDependencies.
 */
package com.calbelor.dependencies.impl

import com.calbelor.api.di.NetworkDependencies

interface NetworkDependenciesComponent : NetworkDependencies

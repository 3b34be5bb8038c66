/*
 * Component interface whose entire contract is inherited from NetworkKeysDependencies.
 */
package com.calbelor.dependencies.impl

import com.calbelor.api.di.NetworkKeysDependencies

interface NetworkKeysDependenciesComponent : NetworkKeysDependencies

/*
 * Component interface whose entire contract is inherited from DeeplinkResolverDependencies.
 */
package com.calbelor.dependencies.impl

import com.calbelor.deeplink.DeeplinkResolverDependencies

interface DeeplinkResolverDependenciesComponent : DeeplinkResolverDependencies

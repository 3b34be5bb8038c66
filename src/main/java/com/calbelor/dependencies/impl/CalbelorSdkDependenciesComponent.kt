package com.calbelor.dependencies.impl

import com.calbelor.sdk.di.CalbelorSdkDependencies

/**
 * Declares no members; its whole contract comes from CalbelorSdkDependencies.
 */
internal interface CalbelorSdkDependenciesComponent : CalbelorSdkDependencies

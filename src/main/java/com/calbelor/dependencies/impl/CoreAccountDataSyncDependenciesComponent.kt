/*
 * Component interface that adds no members to CoreAccountDataSyncDependencies.
 */
package com.calbelor.dependencies.impl

import com.calbelor.core.account.sync.di.CoreAccountDataSyncDependencies

interface CoreAccountDataSyncDependenciesComponent : CoreAccountDataSyncDependencies

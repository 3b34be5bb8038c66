/*
 * Component interface whose entire contract is inherited from CoreDatabaseDependencies.
 */
package com.calbelor.dependencies.impl

import com.calbelor.core.db.di.CoreDatabaseDependencies

interface CoreDatabaseDependenciesComponent : CoreDatabaseDependencies

/*
 * Component interface that adds no members to RootSearchFormFeatureDependencies.
 */
package com.calbelor.dependencies.impl

import com.calbelor.ui.screen.searchform.root.RootSearchFormFeatureDependencies

interface RootSearchFormFeatureDependenciesComponent : RootSearchFormFeatureDependencies

/*
 * Component interface that adds no members to SearchFeatureDependencies.
 */
package com.calbelor.dependencies.impl

import com.calbelor.ui.screen.search.SearchFeatureDependencies

interface SearchFeatureDependenciesComponent : SearchFeatureDependencies

/*
 * Component interface whose entire contract is inherited from SearchFormFeatureDependencies.
 */
package com.calbelor.dependencies.impl

import com.calbelor.ui.screen.searchform.nested.SearchFormFeatureDependencies

interface SearchFormFeatureDependenciesComponent : SearchFormFeatureDependencies

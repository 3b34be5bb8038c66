/*
 * Component interface that adds no members to ProfileFeatureDependencies.
 */
package com.calbelor.dependencies.impl

import com.calbelor.feature.profile.di.ProfileFeatureDependencies

interface ProfileFeatureDependenciesComponent : ProfileFeatureDependencies

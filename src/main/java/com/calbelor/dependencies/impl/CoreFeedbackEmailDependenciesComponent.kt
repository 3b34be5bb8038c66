/*
 * Component interface that adds no members to CoreFeedbackEmailDependencies.
 */
package com.calbelor.dependencies.impl

import com.calbelor.core.email.di.CoreFeedbackEmailDependencies

interface CoreFeedbackEmailDependenciesComponent : CoreFeedbackEmailDependencies

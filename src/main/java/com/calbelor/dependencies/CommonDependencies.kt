package com.calbelor.dependencies

import com.google.firebase.analytics.FirebaseAnalytics
import com.calbelor.api.UrlShortener
import com.calbelor.core.email.composer.FeedbackEmailComposer
import com.ixdelia.core.amplitude.AmplitudeClient
import com.ixdelia.core.featureflags.FeatureFlagsRepository
import com.ixdelia.memoryleaks.MemoryLeaksTracker
import com.ixdelia.navigation.AppRouter
import com.ixdelia.permissions.MrButler
import com.ixdelia.permissions.PermissionsActivityDelegate

/**
 * Shared services passed to feature modules as one value. Being a data class, equality and copy()
 * cover every field, including the two token strings.
 */
data class CommonDependencies(
    val appRouter: AppRouter,
    val memoryLeaksTracker: MemoryLeaksTracker,
    val mrButler: MrButler,
    val permissionsDelegate: PermissionsActivityDelegate,
    val featureFlagsRepository: FeatureFlagsRepository,
    val identificationToken: String,
    val instanceIdToken: String,
    val urlShortener: UrlShortener,
    val emailComposer: FeedbackEmailComposer,
    val amplitudeClient: AmplitudeClient,
    val firebaseAnalytics: FirebaseAnalytics
)

package com.calbelor.feature.auth.di

/**
 * What the auth screens take from their host. The sign-in services themselves are not part of
 * this build (see LogoutFragment), so nothing is needed from it yet.
 */
interface AuthFeatureDependencies

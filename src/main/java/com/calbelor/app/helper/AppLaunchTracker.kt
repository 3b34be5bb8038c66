package com.calbelor.app.helper

/**
 * The hotel app's launch tracker, one per ApplicationComponent; it tracks nothing yet.
 */
class AppLaunchTracker

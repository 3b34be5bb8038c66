/*
 * Dagger factory that stores one FirebaseAnalytics provider and, on each get() call, builds a new
 * FirebaseTracker from the provider's current value; create() is a static equivalent of the
 * constructor.
 */
package ru.cyvatix.analytics;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirebaseTracker_Factory implements Factory<FirebaseTracker> {
  public final Provider<FirebaseAnalytics> firebaseProvider;

  public FirebaseTracker_Factory(Provider<FirebaseAnalytics> firebaseProvider) {
    this.firebaseProvider = firebaseProvider;
  }

  @Override
  public FirebaseTracker get() {
    return new FirebaseTracker(firebaseProvider.get());
  }

  public static FirebaseTracker_Factory create(Provider<FirebaseAnalytics> firebaseProvider) {
    return new FirebaseTracker_Factory(firebaseProvider);
  }
}

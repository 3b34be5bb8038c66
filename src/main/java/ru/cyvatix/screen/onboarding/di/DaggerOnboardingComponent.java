/*
 * Injects the two onboarding fragments from a single AppComponent, which the Builder must receive
 * before build. Both inject overloads delegate to helpers that call the fragments' static
 * MembersInjector methods directly rather than through providers. Every injection builds a new
 * OnboardingStatistics around the app statistics, so no two injections share one statistics
 * object.
 */
package ru.cyvatix.screen.onboarding.di;

import dagger.internal.Preconditions;

import ru.cyvatix.di.AppComponent;
import ru.cyvatix.screen.onboarding.HotelsOnboardingFragment;
import ru.cyvatix.screen.onboarding.HotelsOnboardingFragment_MembersInjector;
import ru.cyvatix.screen.onboarding.OnboardingFragment;
import ru.cyvatix.screen.onboarding.OnboardingFragment_MembersInjector;
import ru.cyvatix.screen.onboarding.OnboardingStatistics;

public final class DaggerOnboardingComponent implements OnboardingComponent {
  public final AppComponent appComponent;

  private DaggerOnboardingComponent(AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  public final OnboardingStatistics getOnboardingStatistics() {
    // The app statistics accessor is called again for every instance built here.
    return new OnboardingStatistics(
        Preconditions.checkNotNull(
            appComponent.asAppStatistics(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public void inject(OnboardingFragment onboardingFragment) {
    injectOnboardingFragment(onboardingFragment);
  }

  @Override
  public void inject(HotelsOnboardingFragment hotelsOnboardingFragment) {
    injectHotelsOnboardingFragment(hotelsOnboardingFragment);
  }

  public final OnboardingFragment injectOnboardingFragment(OnboardingFragment instance) {
    // Profile storage is assigned before statistics. If appComponent.profileStorage() returns
    // null, the NullPointerException is thrown before either field is set.
    OnboardingFragment_MembersInjector.injectProfileStorage(
        instance,
        Preconditions.checkNotNull(
            appComponent.profileStorage(), "Cannot return null from a non-@Nullable component method"));
    OnboardingFragment_MembersInjector.injectStatistics(
        instance, getOnboardingStatistics());
    return instance;
  }

  public final HotelsOnboardingFragment injectHotelsOnboardingFragment(
      HotelsOnboardingFragment instance) {
    // Only statistics is set for the hotels fragment, since it receives no profile storage.
    HotelsOnboardingFragment_MembersInjector.injectStatistics(
        instance, getOnboardingStatistics());
    return instance;
  }

  public static final class Builder {
    public AppComponent appComponent;

    private Builder() {}

    public OnboardingComponent build() {
      // Without appComponent, build throws IllegalStateException. The appComponent setter already
      // rejects null, so this check fires only when nothing was set or the public field was
      // cleared directly.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerOnboardingComponent(appComponent);
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}

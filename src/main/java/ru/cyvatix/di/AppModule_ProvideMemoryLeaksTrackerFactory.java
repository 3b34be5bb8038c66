/*
 * Hands Dagger a MemoryLeaksTracker by calling AppModule.provideMemoryLeaksTracker with no
 * arguments. Every get() repeats the call, and a null tracker causes NullPointerException instead
 * of being injected.
 */
package ru.cyvatix.di;

import com.ixdelia.memoryleaks.MemoryLeaksTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideMemoryLeaksTrackerFactory implements Factory<MemoryLeaksTracker> {
    public final AppModule module;

    public AppModule_ProvideMemoryLeaksTrackerFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public MemoryLeaksTracker get() {
        return provideMemoryLeaksTracker(module);
    }

    public static AppModule_ProvideMemoryLeaksTrackerFactory create(AppModule module) {
        return new AppModule_ProvideMemoryLeaksTrackerFactory(module);
    }

    /**
     * The module is not null-checked; passing null fails with NullPointerException on the method
     * call itself, before the result check.
     */
    public static MemoryLeaksTracker provideMemoryLeaksTracker(AppModule instance) {
        return Preconditions.checkNotNull(
                instance.provideMemoryLeaksTracker(), "Cannot return null from a non-@Nullable @Provides method");
    }
}

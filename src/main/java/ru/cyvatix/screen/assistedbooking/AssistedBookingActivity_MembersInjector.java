/*
 * Fills the injected fields of an AssistedBookingActivity from five providers: router, navigator
 * holder, event bus, shared preferences and crash handler. create only stores the providers;
 * injectMembers calls each provider's get once per injection and writes the value into the
 * matching field through the static inject methods. Those static methods can also be called alone
 * to set a single field, for example in tests.
 */
package ru.cyvatix.screen.assistedbooking;

import android.content.SharedPreferences;

import com.ixdelia.navigation.AppRouter;
import com.ixdelia.navigation.NavigatorHolder;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.cyvatix.BusProvider;
import ru.cyvatix.utils.AppCrashHandler;

public final class AssistedBookingActivity_MembersInjector implements MembersInjector<AssistedBookingActivity> {

	public static MembersInjector<AssistedBookingActivity> create(
		Provider<AppRouter> router,
		Provider<NavigatorHolder> navigatorHolder,
		Provider<BusProvider> eventBus,
		Provider<SharedPreferences> sharedPreferences,
		Provider<AppCrashHandler> appCrashHandler) {
		return new AssistedBookingActivity_MembersInjector(
			router, navigatorHolder, eventBus, sharedPreferences, appCrashHandler);
	}

	@Override
	public void injectMembers(AssistedBookingActivity instance) {
		// Fields are filled in this fixed order, and each get runs at injection time, so the
		// provider's scope decides whether the activity receives a shared or a new instance; an
		// exception from any provider leaves the later fields unset.
		injectAppRouter(instance, router.get());
		injectNavigatorHolder(instance, navigatorHolder.get());
		injectEventBus(instance, eventBus.get());
		injectSharedPreferences(instance, sharedPreferences.get());
		injectCrashHandler(instance, appCrashHandler.get());
	}

	/**
	 * Held unresolved until injectMembers runs; creating the injector calls none of them.
	 */
	private final Provider<AppRouter> router;
	private final Provider<NavigatorHolder> navigatorHolder;
	private final Provider<BusProvider> eventBus;
	private final Provider<SharedPreferences> sharedPreferences;
	private final Provider<AppCrashHandler> appCrashHandler;

	private AssistedBookingActivity_MembersInjector(
		Provider<AppRouter> router,
		Provider<NavigatorHolder> navigatorHolder,
		Provider<BusProvider> eventBus,
		Provider<SharedPreferences> sharedPreferences,
		Provider<AppCrashHandler> appCrashHandler) {
		this.router = router;
		this.navigatorHolder = navigatorHolder;
		this.eventBus = eventBus;
		this.sharedPreferences = sharedPreferences;
		this.appCrashHandler = appCrashHandler;
	}

	/**
	 * Assigns the activity's field directly, so that field must stay non-private and visible to
	 * this package.
	 */
	public static void injectAppRouter(AssistedBookingActivity instance, AppRouter router) {
		instance.appRouter = router;
	}

	public static void injectNavigatorHolder(AssistedBookingActivity instance,
	                                         NavigatorHolder navigatorHolder) {
		instance.navigatorHolder = navigatorHolder;
	}

	public static void injectEventBus(AssistedBookingActivity instance, BusProvider eventBus) {
		instance.eventBus = eventBus;
	}

	public static void injectSharedPreferences(AssistedBookingActivity instance,
	                                           SharedPreferences sharedPreferences) {
		instance.sharedPreferences = sharedPreferences;
	}

	/**
	 * Stores the value into the field named crashHandler on the activity.
	 */
	public static void injectCrashHandler(AssistedBookingActivity instance,
	                                      AppCrashHandler appCrashHandler) {
		instance.crashHandler = appCrashHandler;
	}
}

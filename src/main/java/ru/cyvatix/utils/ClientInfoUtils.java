/*
 * Builds a ClientInfo from app-wide dependencies. The builder starts from CoreCyvatixUtils' base
 * fields for the application, then gets the stored currency, a quickly obtained location and the
 * nearest city IATA code. The two methods follow the same path; the second also sets the user
 * token read from UserIdentificationPrefs.
 */
package ru.cyvatix.utils;

import ru.cyvatix.core.ads.api.entity.ClientInfo;
import ru.cyvatix.core.ads.api.entity.Coordinates;
import ru.cyvatix.core.identification.UserIdentificationPrefs;
import ru.cyvatix.core.utils.CoreCyvatixUtils;
import ru.cyvatix.dependencies.CyvatixDependencies;
import ru.cyvatix.repositories.iatasfetcher.IatasFetcherRepository;

public class ClientInfoUtils {

	public static ClientInfo createClientInfo() {
		CyvatixDependencies dependencies = CyvatixDependencies.Companion.get();
		// A static lookup on the repository, read before the builder exists and applied last as
		// the geo location.
		String guessedLocation = IatasFetcherRepository.getNearestCityIata();
		String currency = dependencies.appPreferences().getCurrency().get();


		Coordinates coordinates = AndroidUtils.getFastLocation(dependencies.application());
		// The base builder is created first; the setters below only add to or overwrite its
		// fields.
		ClientInfo.Builder builder = CoreCyvatixUtils.createClientInfoBuilder(dependencies.application());

		builder.currency(currency);
		builder.coordinates(coordinates);
		builder.geoLocation(guessedLocation);
		return builder.build();
	}

	public static ClientInfo createClientInfoWithToken() {
		CyvatixDependencies dependencies = CyvatixDependencies.Companion.get();
		String guessedLocation = IatasFetcherRepository.getNearestCityIata();
		String currency = dependencies.appPreferences().getCurrency().get();

		Coordinates coordinates = AndroidUtils.getFastLocation(dependencies.application());
		ClientInfo.Builder builder = CoreCyvatixUtils.createClientInfoBuilder(dependencies.application());

		builder.currency(currency);

		// A new prefs object is made on every call and reads the token through the application
		// context.
		UserIdentificationPrefs userIdentificationPrefs = new UserIdentificationPrefs(dependencies.application());
		builder.token(userIdentificationPrefs.getToken());

		builder.coordinates(coordinates);
		builder.geoLocation(guessedLocation);
		return builder.build();
	}

}

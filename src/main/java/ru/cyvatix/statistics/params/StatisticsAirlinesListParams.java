/*
 * Reports whether any airline was clicked, adding that flag to the map from
 * StatisticsUtils.newHashMapWithReferringScreen("information").
 */
package ru.cyvatix.statistics.params;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import ru.cyvatix.statistics.StatisticsUtils;

public class StatisticsAirlinesListParams implements StatisticsParamsBuilder {
	public Set<String> clickedAirlines;

	public StatisticsAirlinesListParams(Set<String> clickedAirlines){
		// Copies the set, so later changes to the caller's set do not reach the map; a null
		// argument throws NullPointerException.
		this.clickedAirlines = new HashSet<>(clickedAirlines);
	}

	@Override
	public Map<String, Object> toMap() {
		Map<String, Object> result = StatisticsUtils.newHashMapWithReferringScreen("information");
		// With an empty set only the false flag is written, and the "Airline contacts" key is
		// absent.
		if (clickedAirlines.isEmpty()) {
			result.put("Airline selected", false);
		} else {
			result.put("Airline selected", true);
			result.put("Airline contacts", clickedAirlines);
		}
		return result;
	}
}

/*
 * Statistics parameters with no fields of their own: toMap returns only the map built for the
 * "information" referring screen.
 */
package ru.cyvatix.statistics.params;

import java.util.Map;

import ru.cyvatix.statistics.StatisticsUtils;

public class StatisticsRecommendAppParams implements StatisticsParamsBuilder {
	@Override
	public Map<String, Object> toMap() {
		return StatisticsUtils.newHashMapWithReferringScreen("information");
	}
}

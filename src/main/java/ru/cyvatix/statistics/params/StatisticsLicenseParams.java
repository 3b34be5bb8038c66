/*
 * Adds a single boolean, whether scrolling reached the bottom, to the map from
 * StatisticsUtils.newHashMapWithReferringScreen with "information".
 */
package ru.cyvatix.statistics.params;

import java.util.Map;

import ru.cyvatix.statistics.StatisticsUtils;

public class StatisticsLicenseParams implements StatisticsParamsBuilder {
	public boolean scrolledToBottom;

	public StatisticsLicenseParams(boolean scrolledToBottom) {
		this.scrolledToBottom = scrolledToBottom;
	}

	@Override
	public Map<String, Object> toMap() {
		Map<String, Object> result = StatisticsUtils.newHashMapWithReferringScreen("information");
		result.put("Scrolled to bottom", scrolledToBottom);
		return result;
	}
}

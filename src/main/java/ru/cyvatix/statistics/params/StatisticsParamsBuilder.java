/*
 * Common contract for statistics parameter objects: each turns its data into a key-value map.
 */
package ru.cyvatix.statistics.params;

import java.util.Map;

public interface StatisticsParamsBuilder {
	Map<String, Object> toMap();
}

/*
 * Builds a map from flag names to value strings out of the current FlagStore snapshot. A null
 * Source merges the values of every source. A given Source yields only that source's values, or an
 * empty map when it has none.
 */
package app.metrics;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads flag values, from all sources or from a single one.
 */
public final class ConfigValues {

	public static ConfigValues instance;

	/**
	 * Bound once, when this object is created.
	 */
	public FlagStore configStore = FlagStore.getInstance();
/** 获得配置值 **/
	public final Map<String, String> getValues(Source source) {
		FlagConfig config = (FlagConfig) configStore.getSnapshot().config;
		HashMap<String, String> nameToValues = new HashMap<>();
		if (source == null) {
			// Load values from all sources
			for (Map<String, FlagValue> setValues : config.valuesBySource.values()) {
				// When a name appears in more than one source, the source visited last wins,
				// because each later put replaces the earlier value.
				for (Map.Entry<String, FlagValue> setEntry : setValues.entrySet()) {
					nameToValues.put(setEntry.getKey(), setEntry.getValue().getValue());
				}
			}
		}
		else {
			Map<String, FlagValue> sourceValues = config.valuesBySource.get(source);
			if (sourceValues != null) {
				for (Map.Entry<String, FlagValue> setEntry : sourceValues.entrySet()) {
					nameToValues.put(setEntry.getKey(), setEntry.getValue().getValue());
				}
			}
		}
		return nameToValues;
	}

}

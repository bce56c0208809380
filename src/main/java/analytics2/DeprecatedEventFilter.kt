/*
 * Removes deprecated app events from a list, based on rules parsed from a JSON string in the
 * fetched app settings. loadRules reads that string as an object keyed by event name. Names
 * flagged "is_deprecated_event" go into deprecatedEventNames, and other entries become EventRule
 * records. filterEvents then removes matching events in place, but only while enabled is true.
 * Both methods return early when CrashShield ignores this class, and report a caught Throwable to
 * it rather than rethrowing.
 */
package analytics2

import app.crash.CrashShield
import com.facebook.appevents.AppEvent
import com.facebook.internal.FetchedAppSettings
import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.internal.Utility
import org.json.JSONArray
import org.json.JSONObject
import sdk.AppSettingsStore

object DeprecatedEventFilter {
    /**
     * Gate for filterEvents; while false, the list passed in is left untouched.
     */
    @JvmField
    var enabled = false
    @JvmField
    val eventRules: MutableList<EventRule> = ArrayList()
    /**
     * loadRules only adds to this set and does not clear it, so names from earlier loads stay in
     * it.
     */
    @JvmField
    val deprecatedEventNames: MutableSet<String> = HashSet()

    class EventRule(var eventName: String, var deprecatedParams: List<String>)

    @JvmStatic
    fun filterEvents(events: MutableList<AppEvent>) {
        if (CrashShield.isIgnored(DeprecatedEventFilter::class.java)) {
            return
        }
        try {
            if (!enabled) {
                return
            }
            // Removing through the iterator lets the list shrink during the walk without a
            // ConcurrentModificationException.
            val it: MutableIterator<AppEvent> = events.iterator()
            while (it.hasNext()) {
                val eventName = it.next().d
                // Example: with the set holding "a", events named [a, b, a] leave [b].
                if (deprecatedEventNames.contains(eventName)) {
                    it.remove()
                }
            }
        } catch (th: Throwable) {
            CrashShield.reportCrash(th, DeprecatedEventFilter::class.java)
        }
    }

    /**
     * Synchronized so that two loads cannot interleave the clear and the refill of eventRules.
     */
    @Synchronized
    fun loadRules() {
        if (CrashShield.isIgnored(this)) {
            return
        }
        try {
            val appSettings: FetchedAppSettings =
                FetchedAppSettingsManager.i(AppSettingsStore.getAppId(), false) ?: return
            val rulesFromServer = appSettings.m
            // With no settings or an empty string, both collections keep their current contents.
            if (rulesFromServer != null && rulesFromServer.length > 0) {
                val ruleJSON = JSONObject(rulesFromServer)
                eventRules.clear()
                val it: Iterator<String> = ruleJSON.keys()
                while (it.hasNext()) {
                    val eventName = it.next()
                    // getJSONObject throws when a value is not an object; that Exception ends the
                    // loop, and the keys not yet read are skipped.
                    val json: JSONObject? = ruleJSON.getJSONObject(eventName)
                    if (json != null) {
                        // A missing flag reads as false. So
                        // {"x":{"is_deprecated_event":true},"y":{"deprecated_param":["p"]}} puts
                        // "x" in the set and adds a rule for "y".
                        val isDeprecated = json.optBoolean("is_deprecated_event")
                        if (isDeprecated) {
                            deprecatedEventNames.add(eventName)
                        } else {
                            val deprecatedParamsJson: JSONArray? = json.optJSONArray("deprecated_param")
                            // Without a "deprecated_param" array, the rule keeps this empty list.
                            val rule = EventRule(eventName, ArrayList())
                            if (deprecatedParamsJson != null) {
                                val deprecateParams: List<String> = Utility.h(deprecatedParamsJson)
                                rule.deprecatedParams = deprecateParams
                            }
                            eventRules.add(rule)
                        }
                    }
                }
            }
        } catch (e: Exception) {
        } catch (th: Throwable) {
            // Only Throwables that are not Exceptions reach here, because the Exception branch
            // above catches those first without a report.
            CrashShield.reportCrash(th, this)
        }
    }
}

package app.eventfilter

import app.crash.CrashShield
import app.sdk.SdkSettings
import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.internal.Utility
import org.json.JSONObject
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Singleton which handle restrictions on event parameters.
 *
 */
object RestrictiveParamManager {
    var enabled = false
    val rules: MutableList<FilterRule> = mutableListOf()
    val processEventNames: MutableSet<String> = CopyOnWriteArraySet()

    /**
     * Class which represents operation on some restrictive event parameter
     */
    class FilterRule(var eventName: String, var params: Map<String, String>)

    /**
     * Get a parameter name to filter, return null if there is no filter for the key name.
     * @param eventName The name of the event.
     * @param paramName The key name in a parameter.
     * @return The name to filter.
     */
    fun findRestrictiveParam(eventName: String?, paramName: String?): String? {
        if (CrashShield.isIgnored(this)) return null
        try {
            // Iterates a snapshot of the rules, so changes made to the list during the loop are
            // not seen here.
            val ruleList = ArrayList(rules)
            for (rule in ruleList) {
                // A null eventName or paramName never matches. The first matching rule that holds
                // the key decides the result.
                if (rule == null || eventName != rule.eventName) {
                    continue
                }
                for (key in rule.params.keys) {
                    if (paramName == key) {
                        return rule.params[key]
                    }
                }
            }
        } catch (e: Exception) { /*no op*/
        } catch (t: Throwable) {
            CrashShield.reportCrash(t, this)
        }
        return null
    }

    /**
     * Load the map of rules for all events.
     */
    fun loadRestrictiveRules() {
        if (CrashShield.isIgnored(this)) return
        try {
            // If there are no settings for this app id yet, the existing rules stay in place.
            val appSettings = FetchedAppSettingsManager.queryAppSettings(SdkSettings.getApplicationId(), false) ?: return
            val rulesString = appSettings.restrictiveDataSetting
            // A missing or empty setting also returns early without clearing the old rules.
            if (rulesString == null || rulesString.isEmpty()) {
                return
            } else {
                val rules = JSONObject(rulesString)
                // Both collections are cleared only after the JSON has parsed, so malformed text
                // leaves the previous rules untouched.
                this.rules.clear()
                processEventNames.clear()
                val keys: Iterator<String> = rules.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    val rulesForEvent = rules.getJSONObject(key) ?: continue
                    val params = rulesForEvent.optJSONObject("restrictive_param")
                    val rule = FilterRule(key, HashMap())
                    // An event without "restrictive_param" adds no rule, but it can still be
                    // listed in processEventNames.
                    if (params != null) {
                        rule.params = Utility.convertJSONObjectToStringMap(params)
                        this.rules.add(rule)
                    }
                    if (rulesForEvent.has("process_event_name")) {
                        processEventNames.add(rule.eventName)
                    }
                }
            }
        } catch (e: Exception) { /*no op*/
        } catch (t: Throwable) {
            CrashShield.reportCrash(t, this)
        }
    }
}

/*
 * Holds a single mutable enabled flag, which defaults to false.
 */
package app.prefs;

public class Preferences {
    public boolean enabled;
}

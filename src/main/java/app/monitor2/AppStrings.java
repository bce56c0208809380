/*
 * Looks up a string resource through the application context and throws NullPointerException with
 * the given message if the lookup yields null.
 */
package app.monitor2;

import com.mireria.cleanup.filecleaner.junk.clean.App;

import java.util.Objects;

public final class AppStrings {
    public static String getString2(int resId, String message) {
        String str = App.getContext().getString(resId);
        Objects.requireNonNull(str, message);
        return str;
    }
}

/*
 * A context wrapper that redirects one system-service lookup and passes every other name to the
 * base context.
 */
package ui.support;

import android.content.Context;
import android.content.ContextWrapper;

// Serves the audio service from the application context
public class AudioServiceContext extends ContextWrapper {

    public AudioServiceContext(Context base) {
        super(base);
    }

    /**
     * getApplicationContext() is resolved through the base, so the audio service comes from the
     * application rather than from the wrapped context.
     */
    @Override
    public Object getSystemService(String name) {
        if (Context.AUDIO_SERVICE.equals(name))
            return getApplicationContext().getSystemService(name);
        return super.getSystemService(name);
    }

}

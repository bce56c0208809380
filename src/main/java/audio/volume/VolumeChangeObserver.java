/*
 * ContentObserver that turns each change notification into a stream volume fraction. Only when
 * that fraction differs from the cached volume does it store the value and push it to the model.
 * Pushing casts the model to h_2, writes the value to its field a, fills its e with c_2.c if still
 * null, and hands the value to every l_2 returned by e.a().
 */
package audio.volume;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;

import b9.gt0;

import java.util.Iterator;
import java.util.Objects;

import vb.l_2;

import audio.volume.a_2;

import yb.c_2;
import yb.h_2;

public final class VolumeChangeObserver extends ContentObserver {

    /**
     * Starts at 0.0f, so a first reading of 0 pushes nothing. The comparison uses exact float
     * equality.
     */
    public float volume;
    public final Context context;
    public final AudioManager audioManager;
    public final gt0 owner;
    public final a_2 model;

    public final void applyVolume() {
        a_2 model = this.model;
        float currentVolume = this.volume;
        h_2 target = (h_2) model;
        target.a = currentVolume;
        if (target.e == null) {
            target.e = c_2.c;
        }
        Iterator<l_2> it = target.e.a().iterator();
        while (it.hasNext()) {
            it.next().e.a(currentVolume);
        }
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        float volumeFraction = getVolumeFraction();
        if (volumeFraction != this.volume) {
            this.volume = volumeFraction;
            applyVolume();
        }
    }

    public VolumeChangeObserver(Handler handler, Context context, gt0 owner, a_2 model) {
        super(handler);
        this.context = context;
        this.audioManager = (AudioManager) context.getSystemService("audio");
        this.owner = owner;
        this.model = model;
    }

    public final float getVolumeFraction() {
        int streamVolume = this.audioManager.getStreamVolume(3);
        int streamMaxVolume = this.audioManager.getStreamMaxVolume(3);
        Objects.requireNonNull(this.owner);
        // A non-positive current or max volume gives 0 without dividing. Otherwise the result is
        // the plain ratio capped at 1.0, so 7 of 15 gives about 0.467.
        if (streamMaxVolume <= 0 || streamVolume <= 0) {
            return 0.0f;
        }
        float fraction = ((float) streamVolume) / ((float) streamMaxVolume);
        return fraction > 1.0f ? 1.0f : fraction;
    }

}

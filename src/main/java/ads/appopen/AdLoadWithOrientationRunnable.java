/*
 * Runnable form of the orientation-aware app-open load, which AppOpenAd.load submits to n60.b when
 * both of its flags are on. It repeats that method's inline steps on whatever thread runs it:
 * build a loader, optionally pass the orientation, pass a di wrapping the callback, then pass the
 * mapped request. Unlike the inline path, it also catches IllegalStateException and reports it
 * through i10.a(context).c with the tag "AppOpenAd.load".
 */
package ads.appopen;

import a8.e4_2;
import a8.f4_2;
import a8.l0_2;
import a8.l4_2;
import a8.m2_2;
import a8.n_2;
import a8.p_2;

import android.content.Context;
import android.os.RemoteException;

import b9.di;
import b9.i10;
import b9.ix;
import b9.v60;

import java.util.Objects;

import v7.g_2;

public final class AdLoadWithOrientationRunnable implements Runnable {
    public final Context context;
    public final String adUnitId;
    public final g_2 request;
    public final int orientation;
    public final AppOpenAd.a_3 callback;

    public AdLoadWithOrientationRunnable(Context context, String adUnitId, g_2 request, int orientation, AppOpenAd.a_3 callback) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.request = request;
        this.orientation = orientation;
        this.callback = callback;
    }

    @Override
    public final void run() {
        Context context = this.context;
        int orientation = this.orientation;
        String adUnitId = this.adUnitId;
        g_2 request = this.request;
        AppOpenAd.a_3 callback = this.callback;
        try {
            m2_2 requestData = request.a;
            ix adapterCreator = new ix();
            e4_2 requestMapper = e4_2.a;
            try {
                f4_2 adConfig = f4_2.k0();
                n_2 remoteFactory = p_2.f.b;
                Objects.requireNonNull(remoteFactory);
                l0_2 loader = (l0_2) new a8.g_2(remoteFactory, context, adConfig, adUnitId, adapterCreator).d(context, false);
                if (loader != null) {
                    // An orientation of exactly 3 skips o0 entirely. Any other value, including a
                    // negative one, is wrapped in l4_2 and sent before the callback and the
                    // request.
                    if (orientation != 3) {
                        loader.o0(new l4_2(orientation));
                    }
                    loader.u2(new di(callback, adUnitId));
                    loader.H2(requestMapper.a(context, requestData));
                }
            } catch (RemoteException e) {
                v60.f("#007 Could not call remote method.", e);
            }
        } catch (IllegalStateException e) {
            i10.a(context).c(e, "AppOpenAd.load");
        }
    }
}

/*
 * Abstract app-open ad type with a nested callback type a_3 and a deprecated static load entry
 * point. load checks its arguments and that it runs on the main thread, then calls fn.a(context).
 * It then either submits an AdLoadWithOrientationRunnable to n60.b or runs the same loader steps
 * inline on the caller's thread.
 */
package ads.appopen;

import a8.e4_2;
import a8.f4_2;
import a8.l0_2;
import a8.l4_2;
import a8.m2_2;
import a8.n_2;
import a8.p_2;
import a8.r;

import android.app.Activity;
import android.content.Context;
import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import b9.di;
import b9.fn;
import b9.ix;
import b9.n60;
import b9.oo;
import b9.v60;

import com.google.android.gms.common.internal.Preconditions;

import java.util.Objects;

import v7.e_2;
import v7.g_2;
import v7.l_2;
import v7.t;

public abstract class AppOpenAd {

    public static abstract class a_3 extends e_2<AppOpenAd> {
    }

    @Deprecated
    public static void load(@NonNull Context context, @NonNull String adUnitId, @NonNull g_2 adRequest, int orientation, @NonNull a_3 loadCallback) {
        Preconditions.checkNotNull(context, "Context cannot be null.");
        Preconditions.checkNotNull(adUnitId, "adUnitId cannot be null.");
        Preconditions.checkNotNull(adRequest, "AdRequest cannot be null.");
        // This check runs before the flag check, so even the executor path must be entered from
        // the main thread.
        Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
        fn.a(context);
        // When both flags are on, the load runs on a background executor instead.
        if (((Boolean) oo.d.e()).booleanValue() && ((Boolean) r.d.c.a(fn.z9)).booleanValue()) {
            n60.b.execute(new AdLoadWithOrientationRunnable(context, adUnitId, adRequest, orientation, loadCallback));
            return;
        }
        // The inline path mirrors AdLoadWithOrientationRunnable.run step for step, but it catches
        // only RemoteException, so an IllegalStateException from these calls reaches the caller.
        m2_2 requestData = adRequest.a;
        ix adapterCreator = new ix();
        e4_2 requestMapper = e4_2.a;
        try {
            f4_2 adConfig = f4_2.k0();
            n_2 remoteFactory = p_2.f.b;
            Objects.requireNonNull(remoteFactory);
            l0_2 loader = (l0_2) new a8.g_2(remoteFactory, context, adConfig, adUnitId, adapterCreator).d(context, false);
            if (loader != null) {
                // Orientation 3 means no o0 call, and every other value goes through l4_2.
                if (orientation != 3) {
                    loader.o0(new l4_2(orientation));
                }
                loader.u2(new di(loadCallback, adUnitId));
                loader.H2(requestMapper.a(context, requestData));
            }
        } catch (RemoteException e) {
            v60.f("#007 Could not call remote method.", e);
        }
    }

    public abstract void c(@Nullable l_2 callback);

    public abstract void d(@NonNull Activity activity);

    @NonNull
    public abstract t a();

}

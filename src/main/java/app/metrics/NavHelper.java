/*
 * Provides static helpers that find a view's NavController and store one in a view's tag. It also
 * implements three interfaces with methods that hand work to other types: a_6 casts its argument
 * and calls U2 on it, zza_4 returns lb_2.b.zza().zzb(), and zzb returns a new g9.d_2 each time.
 */
package app.metrics;

import android.view.View;

import androidx.navigation.NavController;

import b9.hq0;

import com.mireria.cleanup.filecleaner.junk.clean.R;

import h9.lb_2;

/**
 * NavController View utility methods.
 */
public class NavHelper implements hq0, g9.h1_2, m9.k0_2 {

	/**
	 * Not assigned in this class.
	 */
	public static NavHelper defaultInstance;
	/**
	 * instance and sharedInstance are two separate objects, not aliases.
	 */
	public static final NavHelper instance = new NavHelper();
	public static final NavHelper sharedInstance = new NavHelper();
	/**
	 * Finds the NavController for the view, or throws if none is set.
	 */
	public static final NavController findNavController(View view) {
		// The androidx lookup searches the view and its parents for a controller, and it throws
		// IllegalStateException itself when none is found.
		NavController navController = androidx.navigation.Navigation.findNavController(view);
		if (navController != null) {
			return navController;
		} else {
			throw new IllegalStateException("View " + view + " does not have a NavController set");
		}
	}
	/**
	 * Stores the NavController in the view's tag.
	 */
	public static final void setNavController(View view, NavController navController) {
		// Uses the nav_controller_view_tag id as the tag key, the key androidx Navigation reads
		// when it looks up a view's controller.
		view.setTag(R.id.nav_controller_view_tag, navController);
	}

	@Override
	public void a_6(Object task) {
		((b8.r)task).U2();
	}

	@Override
	public Object zza_4() {
		m9.l0_2 flag = m9.m0.b;
		return lb_2.b.zza().zzb();
	}

	@Override
	public Object zzb() {
		return new g9.d_2();
	}

}

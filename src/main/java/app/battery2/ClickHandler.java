/*
 * Dispatches a view click to one of four actions chosen by an integer type, and each action casts
 * the shared target to the screen it expects. The actions are: showing a loading sheet on the
 * battery scan screen, opening the VIP screen from settings, showing a back-confirmation sheet
 * while a junk scan runs, and the first-open storage permission flow. The permission flow
 * deep-links into the junk screen of the main navigation graph when storage access is already
 * held. Otherwise it opens the system grant screen and records in shared AppFlags that a request
 * was made and where it came from.
 */
package app.battery2;

import com.mireria.cleanup.filecleaner.junk.clean.work.MonitorWork;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavDeepLinkBuilder;

import app.util.Analytics;

import app.util.AppFlags;

import app.dialog.PermissionSheetDialog;

import app.listeners.SettingsFragment;

import com.mireria.cleanup.filecleaner.junk.clean.App;
import com.mireria.cleanup.filecleaner.junk.clean.MainActivity;
import com.mireria.cleanup.filecleaner.junk.clean.R;
import com.mireria.cleanup.filecleaner.junk.clean.batteryanalysis.BatteryAnalysisScanFragment;
import com.mireria.cleanup.filecleaner.junk.clean.junk.junk.MireRiaFragment;
import com.mireria.cleanup.filecleaner.junk.clean.splash.FirstOpenActivity;
import com.mireria.cleanup.filecleaner.junk.clean.vip.VipActivity;

import com.mireria.cleanup.filecleaner.junk.clean.notify.GuideActivity;

/**
 * The type and target must match, because each branch casts target without checking and a
 * mismatched pair throws ClassCastException on click.
 */
public final class ClickHandler implements View.OnClickListener {

    /* Selects which click action runs */
    public final int type;

    /* The fragment or activity the action works on */
    public final Object target;

    public ClickHandler(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    /**
     * Any type other than 0, 1 or 2, including negative values, falls to the default permission
     * branch, so target must then be a FirstOpenActivity.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        switch (this.type) {
            case 0:
                final BatteryAnalysisScanFragment batteryAnalysisScanFragment = (BatteryAnalysisScanFragment) this.target;
                int batteryCode = BatteryAnalysisScanFragment.INITIAL_CODE;
                PermissionSheetDialog loadingDialog = batteryAnalysisScanFragment.getLoadingDialog();
                FragmentManager parentFragmentManager = batteryAnalysisScanFragment.getParentFragmentManager();
                // The sheet is shown through the parent fragment manager, the one that hosts the
                // scan fragment itself.
                loadingDialog.showSafely(parentFragmentManager);
                return;
            case 1:
                SettingsFragment settingsFragment = (SettingsFragment) this.target;
                int settingsCode = SettingsFragment.DEFAULT_VALUE;
                Analytics.INSTANCE.logEvent2("SETTINGS_VIP_CLK");
                settingsFragment.startActivity(new Intent(settingsFragment.getContext(), (Class<?>) VipActivity.class));
                return;
            case 2:
                MireRiaFragment mireRiaFragment = (MireRiaFragment) this.target;
                Analytics.INSTANCE.logEvent2("JUNK_CLEAN_RT");
                // The back sheet appears only while a scan is running; otherwise the click is
                // logged and nothing else happens.
                if (mireRiaFragment.isRunning()) {
                    PermissionSheetDialog backDialog = mireRiaFragment.getBackDialog();
                    FragmentManager junkParentFragmentManager = mireRiaFragment.getParentFragmentManager();
                    backDialog.showSafely(junkParentFragmentManager);
                    return;
                }
                return;
            default:
                FirstOpenActivity activity = (FirstOpenActivity) this.target;
                Analytics.INSTANCE.logEvent2("GUIDE_PERM_ALLOW");
                // The flag is set before the grant check, so it stays true on the already-granted
                // path and is cleared only on the API 30+ settings path below.
                AppFlags.guidePermissionClicked = true;
                boolean granted = false;
                // On API 30 and later, all-files access decides the result; older versions check
                // the legacy write-storage runtime permission, where 0 is
                // PackageManager.PERMISSION_GRANTED.
                if (Build.VERSION.SDK_INT >= 30) {
                    granted = Environment.isExternalStorageManager();
                } else {
                    App.Companion companion = App.Companion;
                    if (ContextCompat.checkSelfPermission(App.getContext(), "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
                        granted = true;
                    }
                }
                if (granted) {
                    NavDeepLinkBuilder builder = new NavDeepLinkBuilder(activity);
                    builder.setGraph(R.navigation.nav_graph);
                    builder.setDestination(R.id.JunkFragment);
                    builder.setComponentName(MainActivity.class);
                    try {
                        // The deep link is sent as a PendingIntent aimed at MainActivity with
                        // JunkFragment as the destination; a cancelled intent is rethrown
                        // unchecked through sneakyThrow.
                        builder.createPendingIntent().send();
                    } catch (PendingIntent.CanceledException e) {
                        throw sneakyThrow(e);
                    }
                    activity.overridePendingTransition(R.anim.fragment_translate_right_enter, R.anim.fragment_translate_right_exit);
                    return;
                }
                try {
                    // Set before anything is launched, so it stays true even if the launch below
                    // throws and the exception is caught.
                    AppFlags.permissionRequested = true;
                    if (Build.VERSION.SDK_INT >= 30) {
                        // This holds here because the flag was set at the start of this branch, so
                        // the mark moves to settingsOpenedFromGuide and is cleared.
                        if (AppFlags.guidePermissionClicked) {
                            AppFlags.settingsOpenedFromGuide = true;
                            AppFlags.guidePermissionClicked = false;
                        }
                        // The package: URI scopes the all-files access screen to this app; its
                        // result returns to the activity under request code 1001, the same code
                        // the legacy request below uses.
                        Intent intent = new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION");
                        StringBuilder sb = new StringBuilder();
                        sb.append("package:");
                        sb.append((Object) activity.getPackageName());
                        intent.setData(Uri.parse(sb.toString()));
                        activity.startActivityForResult(intent, 1001);
                        // The guide overlay opens on the main thread 600 ms after the settings
                        // screen is launched, as the other settings hand-offs do.
                        new Handler(Looper.getMainLooper()).postDelayed(() -> GuideActivity.Companion.start(activity), 600L);
                        MonitorWork.start(MainActivity.class, 10053);
                        return;
                    }
                    // Below API 30 the runtime permission dialog is requested instead, with its
                    // answer delivered under request code 1001.
                    activity.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1001);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at the call site, so the erased cast lets the
        // original checked exception propagate unchanged; the RuntimeException return type only
        // lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}

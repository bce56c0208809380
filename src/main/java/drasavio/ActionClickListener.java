/*
 * Handles clicks for several screens through one listener, where kind chooses the type that
 * fragment is cast to and the action taken. Kind 0 starts an uninstall request for each checked
 * app, 1 runs a delete dialog's confirm callback, and 2 handles the home screen's main button.
 * Kind 3 goes back to the scan screen, and any other value opens Wi-Fi settings from the speed
 * test screen. A kind paired with the wrong object throws ClassCastException on click.
 */
package drasavio;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;

import app.monitor2.AppData;
import app.monitor2.AppUiModel;
import app.dialog.LargeFilesDeleteDialog;
import app.util.Analytics;
import app.util.ViewUtilsKt;

import com.mireria.cleanup.filecleaner.junk.clean.R;
import com.mireria.cleanup.filecleaner.junk.clean.home.home.NewHomeFragment;
import com.mireria.cleanup.filecleaner.junk.clean.junk.alsalor.empty.FCEmptyDirFragment;
import com.mireria.cleanup.filecleaner.junk.clean.speedtest.SpeedTestFragment;

import kotlin.jvm.functions.Function1;

import app.util.NavControllerUtils;
import app.util.StrictModeHelper;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener implements View.OnClickListener {
    public final int kind;


    public ActionClickListener(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    /**
     * Held as Object; each case casts it to the type its kind expects.
     */
    public final Object fragment;

    @Override
    public final void onClick(View view) {

        switch (kind) {


        case 0:
            AppMonitorAppsFragment appsFragment = (AppMonitorAppsFragment) this.fragment;
            int unused = AppMonitorAppsFragment.INITIAL_INDEX;
            // Each case checks its object and throws if it is null, before doing any other work.
            Intrinsics.checkNotNullParameter(appsFragment, "this$0");
            Analytics.INSTANCE.logEvent2("AM_UNINS_CLK");
            Iterable<AppUiModel> currentList = appsFragment.getAdapter().getCurrentList();
            Intrinsics.checkNotNullExpressionValue(currentList, "mAdapter.currentList");
            // Checked apps are copied out first and handled in a second pass.
            ArrayList<AppUiModel> checked = new ArrayList<>();
            for (AppUiModel model : currentList) {
                if (model.isChecked) {
                    checked.add(model);
                }
            }
            for (AppUiModel model : checked) {
                if (model != null) {
                    // Each request overwrites lastDeleteName, so after the loop it holds the last
                    // checked app's name; with nothing checked, neither field changes.
                    appsFragment.needsRefresh = true;
                    AppData app = model.data;
                    String packageName = app.packageName;
                    appsFragment.lastDeleteName = app.appName;
                    // Asks the system to uninstall the app named by the package URI, with one
                    // request per checked app.
                    Intent intent = new Intent("android.intent.action.DELETE");
                    intent.setData(Uri.parse("package:" + packageName));
                    intent.addFlags(268435456);
                    appsFragment.startActivity(intent);
                }
            }
            return;

            case 1:
                Object f2 = this.fragment;
                Intrinsics.checkNotNullParameter((LargeFilesDeleteDialog)f2, "this$0");
                Analytics.INSTANCE.logEvent2("DEL_CON");
                Function1 function = ((LargeFilesDeleteDialog)f2).getOnDeleteConfirmed();
                // With no callback set, the click only logs the event.
                if (function != null) {
                    function.invoke(( LargeFilesDeleteDialog)f2);
                }
                return;
            case 2:
                Object f3 = this.fragment;
                Intrinsics.checkNotNullParameter((NewHomeFragment)f3, "this$0");
                Analytics analytics = Analytics.INSTANCE;
                analytics.logEvent2("MAIN_BUTT_CLK");

                   // The first-launch event is logged in addition to the general one, not instead
                   // of it.
                   if (((NewHomeFragment)f3).getFirstLaunch()) {
                      analytics.logEvent2("FIR_MAIN_BUTT_CLK");
                   }

                 ((NewHomeFragment)f3).navigateToJunk();
                 return;
             
               case 3:
                  Object f4 = this.fragment;
                  Intrinsics.checkNotNullParameter((FCEmptyDirFragment)f4, "this$0");
                  StrictModeHelper.onAlsaLorBack();
                  NavController controller = NavControllerUtils.findNavController((Fragment)f4);
                  // Without a NavController, the click does nothing beyond the helper call.
                  if (controller != null) {
                     ViewUtilsKt.popBackStackSafely(controller, R.id.AlsaLorScanFragment, false);
                  }

                  return;
               default:
                    // Reached by every kind not matched above, including negative values.
                    Object f5 = ((SpeedTestFragment) fragment);
                    int unused5 = SpeedTestFragment.DEFAULT_VALUE;
                    Intrinsics.checkNotNullParameter((SpeedTestFragment) f5, "this$0");
                    ((SpeedTestFragment) f5).setWasStarted(true);
            
                    // If starting Wi-Fi settings throws, the general settings screen opens
                    // instead; wasStarted is already set either way, and a failure there
                    // propagates.
                    try {
                       ((SpeedTestFragment) f5).startActivity(new Intent("android.settings.WIFI_SETTINGS"));
                    } catch (Exception e) {
                       ((SpeedTestFragment) f5).startActivity(new Intent("android.settings.SETTINGS"));
                    }
            
                    return;
        }


    }
}

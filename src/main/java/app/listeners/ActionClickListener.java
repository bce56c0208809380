/*
 * Handles three unrelated clicks, chosen by an integer code fixed at construction: restoring
 * purchases from the settings screen, expanding or collapsing a list on a scan screen, and acting
 * on a result-screen item. onClick casts the two stored objects to the types its branch needs. It
 * then reads or writes state on them and on app-wide singletons such as App.getSettings() and
 * Analytics. Nothing is cached between clicks, so each click rereads the settings and the
 * destination held in the shared Ref.IntRef.
 */
package app.listeners;

import android.content.Context;
import android.view.View;

import androidx.navigation.NavController;

import app.util.NavControllerUtils;

import com.mireria.cleanup.filecleaner.junk.clean.App;
import com.mireria.cleanup.filecleaner.junk.clean.R;
import com.mireria.cleanup.filecleaner.junk.clean.junk.alsalor.AlsaLorScanFragment;
import com.mireria.cleanup.filecleaner.junk.clean.result.ResultFragment;

import app.ui.binding.FullListBinding;
import app.ui.binding.HomeGridBinding;

import app.util.Analytics;
import app.util.AppUtils;
import app.util.BatteryPrefs;
import app.util.BillingManager;
import app.util.SystemUtilsKt;
import app.util.ViewUtilsKt;

import kotlin.jvm.internal.Ref;

import app.toast.ToastHelper;

/**
 * The meaning of first and second depends on action. For 0 they are a SettingsFragment and a
 * HomeGridBinding. For 1 they are a AlsaLorScanFragment and a FullListBinding. Any other action
 * expects a Ref.IntRef and a ResultFragment. Mismatched pairs fail with ClassCastException on click.
 */
public final class ActionClickListener implements View.OnClickListener {
  /**
   * Picks the branch in onClick: 0 and 1 have their own branches, and every other value takes the
   * result-item branch.
   */
  public final int action;
  public final Object first;
  public final Object second;

  public ActionClickListener(Object first, Object second, int action) {
    this.action = action;
    this.first = first;
    this.second = second;
  }

  @Override
  public final void onClick(View view) {
    switch (this.action) {
      case 0:
        SettingsFragment settingsFragment = (SettingsFragment) this.first;
        HomeGridBinding homeGridBinding = (HomeGridBinding) this.second;
        int settingsDefault = SettingsFragment.DEFAULT_VALUE;
        Analytics analytics = Analytics.INSTANCE;
        analytics.logEvent2("SETTINGS_RESTORE_CLK");
        Context requireContext = settingsFragment.requireContext();
        AppUtils appUtils = AppUtils.instance;
        // The network is checked before the VIP flag, so an offline user gets network_failed even
        // when already VIP; both failures log the same RESTORE_FAIL event.
        if (!AppUtils.isNetworkAvailable(requireContext)) {
          ToastHelper.show(requireContext, settingsFragment.getString(R.string.network_failed));
          analytics.logEvent2("RESTORE_FAIL");
          return;
        }
        App.Companion companion = App.Companion;
        // When the VIP flag is set, the restore ends with restores_failed and the billing service
        // is never queried.
        if (App.getSettings().getVipStatus2()) {
          ToastHelper.show(requireContext, settingsFragment.getString(R.string.restores_failed));
          analytics.logEvent2("RESTORE_FAIL");
          return;
        }
        // RestoreCallback, built from the fragment, its context and the grid binding, handles the
        // query's outcome; this listener returns without waiting.
        BillingManager.INSTANCE.queryPurchases(new RestoreCallback(settingsFragment, requireContext, homeGridBinding));
        return;
      case 1:
        AlsaLorScanFragment alsaLorScanFragment = (AlsaLorScanFragment) this.first;
        FullListBinding fullListBinding = (FullListBinding) this.second;
        int scanDefault = AlsaLorScanFragment.DEFAULT_VALUE;
        // The flag is flipped first and its new value picks the view. True shows the list
        // (VISIBLE, 0) with a down arrow, false hides it (GONE, 8) with a right arrow, so repeated
        // clicks alternate.
        boolean expanded = !alsaLorScanFragment.listExpanded;
        alsaLorScanFragment.listExpanded = expanded;
        if (expanded) {
          fullListBinding.indicatorIcon.setImageResource(R.drawable.ic_baseline_keyboard_arrow_down_24);
          fullListBinding.listView.setVisibility(0);
          return;
        }
        fullListBinding.indicatorIcon.setImageResource(R.drawable.ic_baseline_keyboard_arrow_right);
        fullListBinding.listView.setVisibility(8);
        return;
      default:
        Ref.IntRef itemGo = (Ref.IntRef) this.first;
        ResultFragment resultFragment = (ResultFragment) this.second;
        ResultFragment.Companion resultFragment2 = ResultFragment.Companion;
        // The IntRef is read at click time, so whoever shares it can change the target after this
        // listener is built. -1 does nothing, 0 runs the widget flow, and any other value is used
        // as a navigation destination id.
        int destination = itemGo.element;
        if (destination != -1) {
          if (destination == 0) {
            resultFragment.setPageState(1);
            Context context = resultFragment.getContext();
            // With no attached context the pin request is skipped, but the widget check still runs.
            if (context != null) {
              SystemUtilsKt.requestWidgetPin(context);
            }
            resultFragment.startCheckWidget();
            return;
          }
          // When no NavController is found, navigation is skipped, but the analytics and click
          // counting below still run.
          NavController controller = NavControllerUtils.findNavControllerOrNull(resultFragment);
          if (controller != null) {
            ViewUtilsKt.navigateSafely(controller, itemGo.element, resultFragment.getArguments(), null, null);
          }
          // Only result types 2, 3, 5, 6, 8, 9, 11 and the notify type log an event here; any
          // other type logs nothing.
          int resultType = resultFragment.getResultType();
          if (resultType == 3) {
            Analytics.INSTANCE.logEvent2("RES_BAT_CLK");
          } else if (resultType == 2) {
            Analytics.INSTANCE.logEvent2("RES_JUNK_CLK");
          } else if (resultType == 5) {
            Analytics.INSTANCE.logEvent2("RES_LAR_CLK");
          } else if (resultType == 8) {
            Analytics.INSTANCE.logEvent2("RES_DEEP_CLK");
          } else if (resultType == 6) {
            Analytics.INSTANCE.logEvent2("RES_DUP_CLK");
          } else if (resultType == 9) {
            Analytics.INSTANCE.logEvent2("RES_COMP_CLK");
          } else if (resultType == 11) {
            Analytics.INSTANCE.logEvent2("RES_WIDGET_CLK");
          } else if (resultType == ResultFragment.Companion.getNOTIFY_TYPE()) {
            Analytics.INSTANCE.logEvent2("RES_REC_NC_CLK");
          }
          App.Companion companion2 = App.Companion;
          BatteryPrefs settings = App.getSettings();
          // Example: a stored count of 3 logs RES_FEA_CLK3 and stores 4. Once the count reaches 7,
          // nothing is logged and the count stops growing, so a count starting at 0 yields seven
          // events at most.
          int intValue = settings.getClickResultFirstItem();
          // Only the first few feature clicks are reported
          if (intValue <= 6) {
            Analytics.INSTANCE.logEvent2("RES_FEA_CLK" + intValue);
            BatteryPrefs settings2 = App.getSettings();
            settings2.setClickResultFirstItem(intValue + 1);
            return;
          }
          return;
        }
        return;
    }
  }
}

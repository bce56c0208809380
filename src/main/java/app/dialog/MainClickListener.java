/*
 * Dispatches five unrelated clicks by switchId, casting target to the type each case needs. They
 * cover a ResultExitDialog action, opening the permission sheet for image compression, starting
 * junk cleaning with an optional interstitial ad, retrying a speed test from the result screen,
 * and opening an info page from VipActivity. The junk-cleaning case reads the shared
 * AdStatus.adShowing and App.inBackground flags and the interstitial cache to choose between
 * navigating directly, showing an ad, or returning to the main screen.
 */
package app.dialog;

import app.adopen.InterstitialAdManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavController;

import app.ads.AdStatus;
import app.junk.LaunchNavigateToCleanAction;
import app.junk.LaunchNavigateToCleanAfterAdAction;
import app.junk.scan.IntShownLogger;
import kotlin.Pair;
import app.util.Analytics;
import app.util.ViewUtilsKt;
import app.util.AppFlags;
import app.util.NavControllerUtils;
import kotlin.jvm.functions.Function2;

import com.mireria.cleanup.filecleaner.junk.clean.App;
import com.mireria.cleanup.filecleaner.junk.clean.R;
import com.mireria.cleanup.filecleaner.junk.clean.image.ImageCompressionCleanFragment;
import com.mireria.cleanup.filecleaner.junk.clean.junk.junk.JunkScanFragment;
import com.mireria.cleanup.filecleaner.junk.clean.result.ResultFragment;
import com.mireria.cleanup.filecleaner.junk.clean.vip.VipActivity;
import com.mireria.cleanup.filecleaner.junk.clean.web.WebViewActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MainClickListener implements View.OnClickListener {
    public final int switchId;
    public final Object target;

    public MainClickListener(Object target, int switchId) {
        this.switchId = switchId;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (switchId) {
            case 0: {
                ResultExitDialog dialog = (ResultExitDialog) this.target;
                int themeNone = ResultExitDialog.THEME_NONE;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                Function2 onActionListener = dialog.onActionListener;
                if (onActionListener != null) {
                    // Code 2 is passed without dismissing the dialog, unlike ExpandClickListener,
                    // which dismisses first and passes the chosen item.
                    onActionListener.invoke(dialog, 2);
                }
                return;
            }
            case 1: {
                ImageCompressionCleanFragment fragment = (ImageCompressionCleanFragment) this.target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // While a compression run is going, the click is ignored, so the sheet cannot
                // appear mid-run.
                if (!fragment.isRunning()) {
                    PermissionSheetDialog value = fragment.getPermissionSheet();
                    FragmentManager parentFragmentManager = fragment.getParentFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(parentFragmentManager, "parentFragmentManager");
                    value.showSafely(parentFragmentManager);
                }
                return;
            }
            case 2: {
                JunkScanFragment fragment = (JunkScanFragment) this.target;
                int defaultCode = JunkScanFragment.defaultCode;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (AppFlags.guideMode) {
                    Analytics.INSTANCE.logEvent2("GUIDE_CLEAN_CLK");
                } else {
                    Analytics.INSTANCE.logEvent2("JUNK_CLEAN_CLK");
                }
                Bundle bundle = new Bundle();
                // start_type 1 travels in the bundle on both the direct and the ad paths to the
                // cleaning screen.
                bundle.putInt("start_type", 1);
                // If an ad is already marked as showing, no new one is tried and the clean screen
                // opens directly.
                if (AdStatus.adShowing) {
                    NavController controller = NavControllerUtils.findNavControllerOrNull(fragment);
                    if (controller != null) {
                        ViewUtilsKt.navigateSafely(controller, R.id.action_JunkFragment_to_MireRiaFragment, bundle, null, null);
                    }
                } else {
                    Analytics analytics = Analytics.INSTANCE;
                    analytics.logEvent2("JUNK_INT_TIMEOK");
                    // Both actions share the same bundle; showInterstitial receives both, while
                    // the no-cache and exception paths run only the first.
                    LaunchNavigateToCleanAction launchNavigateToCleanAction = new LaunchNavigateToCleanAction(fragment, bundle);
                    LaunchNavigateToCleanAfterAdAction launchNavigateToCleanAfterAdAction = new LaunchNavigateToCleanAfterAdAction(fragment, bundle);
                    try {
                        analytics.logEvent2("INT_TIMEOK");
                        if (InterstitialAdManager.INSTANCE.isCacheValid()) {
                            App.Companion app = App.Companion;
                            // In the background, no ad is shown and neither action runs; the stack
                            // is popped back to MainFragment and the failure is logged.
                            if (App.inBackground) {
                                NavController controller2 = NavControllerUtils.findNavControllerOrNull(fragment);
                                if (controller2 != null) {
                                    ViewUtilsKt.popBackStackSafely(controller2, R.id.MainFragment, false);
                                }
                                analytics.logEvent2("INT_SHOWN_FAIL", new Pair<>("value", "Background"));
                            } else {
                                // adShowing is set before the ad request, so a second click sees
                                // it and takes the direct path above.
                                AdStatus.adShowing = true;
                                InterstitialAdManager.INSTANCE.showInterstitial(fragment.requireActivity(), launchNavigateToCleanAction, launchNavigateToCleanAfterAdAction, IntShownLogger.INSTANCE);
                            }
                        } else {
                            launchNavigateToCleanAction.invoke();
                            analytics.logEvent2("INT_SHOWN_FAIL", new Pair<>("value", "noCache"));
                        }
                    } catch (Exception e) {
                        // Any exception in this block falls back to the plain navigation, so the
                        // user still reaches cleaning.
                        e.printStackTrace();
                        launchNavigateToCleanAction.invoke();
                        Analytics.INSTANCE.logEvent2("INT_SHOWN_FAIL", new Pair<>("value", "Exception"));
                    }
                }
                return;
            }
            case 3: {
                ResultFragment fragment = (ResultFragment) this.target;
                ResultFragment.Companion nullInstance = ResultFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "$this_runCatching");
                Analytics.INSTANCE.logEvent2("ST_RES_RETRY");
                // Nothing happens if the result fragment has no NavController.
                NavController controller3 = NavControllerUtils.findNavControllerOrNull(fragment);
                if (controller3 != null) {
                    ViewUtilsKt.navigateSafely(controller3, R.id.action_ResultFragment_to_SpeedTestFragment, null, null, null);
                }
                return;
            }
            default: {
                VipActivity activity = (VipActivity) this.target;
                int defaultSource = VipActivity.DEFAULT_SOURCE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Opens WebViewActivity with the page address in its url extra.
                Intent intent = new Intent(activity, (Class<?>) WebViewActivity.class);
                intent.putExtra("url", "https://docs.example/info");
                activity.startActivity(intent);
                return;
            }
        }
    }
}

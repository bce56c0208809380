/*
 * Handles a rating submit and a group toggle, chosen by switchId. The rating branch marks the app
 * as rated, then either thanks the user for a rating of 4 or less or opens the store listing for a
 * higher one. It tries the Play Store app first, falls back to the web page, and finally tries to
 * dismiss the dialog. The toggle branch flips AlsaLorScanFragment's first group the same way
 * ExpandClickListener flips the second.
 */
package app.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import app.ui.binding.FullListBinding;
import app.ui.binding.RatingButtonBinding;
import app.util.Analytics;
import app.util.BatteryPrefs;

import com.mireria.cleanup.filecleaner.junk.clean.App;
import com.mireria.cleanup.filecleaner.junk.clean.R;
import com.mireria.cleanup.filecleaner.junk.clean.junk.alsalor.AlsaLorScanFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Two-target listener: case 0 needs a RatingButtonBinding and a RatingDialog, and any other
 * switchId a AlsaLorScanFragment and a FullListBinding.
 */
public final class RatingClickListener implements View.OnClickListener {
    public final int switchId;
    public final Object target;
    public final Object secondTarget;

    public RatingClickListener(Object target, Object secondTarget, int switchId) {
        this.switchId = switchId;
        this.target = target;
        this.secondTarget = secondTarget;
    }

    @Override
    public final void onClick(View v) {
        switch (switchId) {
            case 0: {
                RatingButtonBinding binding = (RatingButtonBinding) target;
                RatingDialog dialog = (RatingDialog) this.secondTarget;
                int themeNone = RatingDialog.THEME_NONE;
                Intrinsics.checkNotNullParameter(binding, "$this_apply");
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                App.Companion app = App.Companion;
                BatteryPrefs settings = App.getSettings();
                // The rated flag is saved before the rating is checked, so any submit counts, low
                // or high.
                settings.setRating(true);
                // 4.0 itself counts as low; only ratings above it, such as 4.5 or 5, open the
                // store.
                if (binding.ratingBar.getRating() <= 4.0f) {
                    Analytics.INSTANCE.logEvent2("RATING_BELOWFIVE");
                    // Toast duration 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(dialog.getContext(), dialog.getString(R.string.dialog_rating_thanks), 0).show();
                } else {
                    Analytics.INSTANCE.logEvent2("RATING_FIVE");
                    try {
                        Uri uri = Uri.parse("market://details?id=com.mireria.cleanup.filecleaner.junk.clean");
                        Intent intent = new Intent("android.intent.action.VIEW", uri);
                        // Pinning the package targets the Play Store app; if it is absent,
                        // startActivity throws and the catch below opens the web page instead.
                        intent.setPackage("com.android.vending");
                        // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK.
                        intent.addFlags(268435456);
                        dialog.startActivity(intent);
                    } catch (Exception e) {
                        // Fall back to the store web page
                        StringBuilder sb = new StringBuilder();
                        sb.append("https://play.google.com/store/apps/details?id=");
                        Context context = dialog.getContext();
                        // The package name comes from the dialog's context; a second failure is
                        // printed, and the click still goes on to dismiss.
                        sb.append(context != null ? context.getPackageName() : null);
                        String url = sb.toString();
                        if (url == null) {
                            url = "";
                        }
                        Uri storeUri = Uri.parse(url);
                        try {
                            dialog.startActivity(new Intent("android.intent.action.VIEW", storeUri));
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                }
                // Dismissal runs after both branches and is skipped if the dialog is no longer
                // added.
                try {
                    if (dialog.isAdded()) {
                        dialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            default: {
                AlsaLorScanFragment fragment = (AlsaLorScanFragment) this.target;
                FullListBinding binding = (FullListBinding) this.secondTarget;
                int defaultType = AlsaLorScanFragment.DEFAULT_TYPE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(binding, "$this_apply");
                // This uses the same flip-then-apply as the second group: a new value of true
                // shows the list with a down arrow, and false hides it, since 8 is View.GONE.
                if (fragment.firstGroupExpanded ^= true) {
                    binding.indicatorIcon.setImageResource(R.drawable.ic_baseline_keyboard_arrow_down_24);
                    binding.listView.setVisibility(0);
                } else {
                    binding.indicatorIcon.setImageResource(R.drawable.ic_baseline_keyboard_arrow_right);
                    binding.listView.setVisibility(8);
                }
                return;
            }
        }
    }
}

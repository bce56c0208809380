/*
 * Routes two click actions through one listener holding two objects, chosen by kind. Kind 0 logs a
 * permission click and starts PermissionScanCoroutine on the fragment's lifecycle scope; other
 * kinds toggle the settings switch and refresh the fragment's items with the new state.
 */
package drasavio;

import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.lifecycle.LifecycleOwnerKt;
import android.view.View;

import app.ui.binding.ExpandableListBinding;
import app.ui.binding.SettingsLayoutBinding;
import app.util.Analytics;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.mireria.cleanup.filecleaner.junk.clean.similar.ui.SimilarInfoFragment;

import kotlinx.coroutines.BuildersKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * kind 0 expects first as DrasaVioFragment and second as ExpandableListBinding; any other kind
 * expects the reverse roles, first as SettingsLayoutBinding and second as SimilarInfoFragment.
 */
public final class PairClickListener implements View.OnClickListener {
    public final int kind;

    public PairClickListener(Object arg1, Object arg2, int kind) {
        this.kind = kind;
        this.first = arg1;
        this.second = arg2;
    }

    public final Object first;
    public final Object second;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                DrasaVioFragment fragment = (DrasaVioFragment)first;
                int unused = DrasaVioFragment.DEFAULT_VALUE5;
                ExpandableListBinding binding = (ExpandableListBinding)second;
                // Both objects are checked for null before the analytics event is logged.
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(binding, "$this_apply");
                Analytics.INSTANCE.logEvent2("AM_APK_PERM_CLK");
                // Launching on lifecycleScope ties the scan to the fragment's lifecycle, so it is
                // cancelled once that lifecycle is destroyed; the click returns without waiting
                // for it.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new PermissionScanCoroutine(fragment, binding).run(continuation));
                return;
            }
            default: {
                SettingsLayoutBinding binding = (SettingsLayoutBinding)first;
                SimilarInfoFragment fragment = (SimilarInfoFragment)second;
                int unused2 = SimilarInfoFragment.DEFAULT_VALUE4;
                Intrinsics.checkNotNullParameter(binding, "$this_apply");
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                SwitchMaterial switchView = binding.switchButton;
                // Flips the switch from its current state, so a checked switch becomes unchecked.
                switchView.setChecked(!switchView.isChecked());
                // Reads the switch after the toggle, so refreshItems gets the new state, always
                // with false as its first argument.
                fragment.refreshItems(false, binding.switchButton.isChecked());
                return;
            }
        }

    }
}

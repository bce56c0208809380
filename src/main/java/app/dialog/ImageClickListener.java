/*
 * Handles two small clicks by switchId: 0 dismisses a PermissionDialog, and any other value hides
 * the header of a HomeListPageBinding.
 */
package app.dialog;

import android.view.View;

import app.ui.binding.HomeListPageBinding;

import com.mireria.cleanup.filecleaner.junk.clean.junk.alsalor.image.FCImagesFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ImageClickListener implements View.OnClickListener {
    public final int switchId;
    public final Object target;

    /**
     * target is a dialog for switchId 0 and a view binding otherwise, which is why it is typed as
     * Object.
     */
    public ImageClickListener(Object target, int switchId) {
        this.switchId = switchId;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (switchId) {
            case 0: {
                PermissionDialog dialog = (PermissionDialog) this.target;
                int themeNone = PermissionDialog.THEME_NONE;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                dialog.dismissSafely();
                return;
            }
            default: {
                HomeListPageBinding binding = (HomeListPageBinding) this.target;
                int defaultFromType = FCImagesFragment.DEFAULT_FROM_TYPE;
                Intrinsics.checkNotNullParameter(binding, "$this_apply");
                // 8 is View.GONE, so the header is removed from layout, not just made invisible.
                binding.headerLayout.setVisibility(8);
                return;
            }
        }
    }
}

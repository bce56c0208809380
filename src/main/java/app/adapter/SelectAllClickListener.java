/*
 * Toggles select-all for the images list. If any item is unchecked, every item becomes checked;
 * otherwise every item becomes unchecked. The header icon in the binding is switched to match and
 * the whole list is rebound. The fragment then gets the current list through updateCleanState so
 * it can refresh state that depends on the selection.
 */
package app.adapter;

import android.view.View;

import com.mireria.cleanup.filecleaner.junk.clean.R;
import com.mireria.cleanup.filecleaner.junk.clean.junk.alsalor.image.FCImagesFragment;

import java.util.List;

import app.ui.binding.HomeListPageBinding;

import kotlin.jvm.internal.Intrinsics;

public final class SelectAllClickListener implements View.OnClickListener {
    public final FCImagesFragment fragment;
    public final HomeListPageBinding binding;

    public SelectAllClickListener(FCImagesFragment fragment, HomeListPageBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public final void onClick(View view) {
        FCImagesFragment fragment = this.fragment;
        HomeListPageBinding binding = this.binding;
        
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(binding, "$this_apply");
    
        // This starts true, so an empty list counts as all checked. That takes the uncheck branch:
        // the header shows ic_uncheck and no items are touched.
        boolean allChecked = true;
    
        List<ImageUiItem> data = fragment.getAdapter().getCurrentList();
        Intrinsics.checkNotNullExpressionValue(data, "mAdapter.currentList");

        if (!data.isEmpty()) {
            for (ImageUiItem item : data) {
                if (!item.isChecked()) {
                    allChecked = false;
                    break;
                }
            }
        }
    
        // allChecked ^ true is the same as !allChecked. Example: items [checked, unchecked] give
        // allChecked false, so both get checked and the icon becomes ic_check.
        if ((allChecked ^ true)) {
            binding.backImage.setImageResource(R.drawable.ic_check);

            List<ImageUiItem> data2 = fragment.getAdapter().getCurrentList();
            Intrinsics.checkNotNullExpressionValue(data2, "mAdapter.currentList");
            for (ImageUiItem it : data2) {
                it.setChecked(true);
            }
        } else {
            binding.backImage.setImageResource(R.drawable.ic_uncheck);

            List<ImageUiItem> data3 = fragment.getAdapter().getCurrentList();
            Intrinsics.checkNotNullExpressionValue(data3, "mAdapter.currentList");
            for (ImageUiItem it : data3) {
                it.setChecked(false);
            }
        }
    
        // Every row may have changed, so a full rebind is used instead of per-row notifies.
        fragment.getAdapter().notifyDataSetChanged();
    
        List<ImageUiItem> data4 = fragment.getAdapter().getCurrentList();
        Intrinsics.checkNotNullExpressionValue(data4, "mAdapter.currentList");
        // This runs after the flags are updated, so the fragment receives the final checked state
        // of every item.
        fragment.updateCleanState(data4);
    }
}

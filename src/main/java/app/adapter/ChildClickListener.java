/*
 * Routes a tap on an image row to one of the adapter's two path callbacks. At click time it reads
 * the holder's live position and uses the adapter's current item there to decide whether the file
 * can be previewed. The path handed to either callback comes from the item captured when the
 * listener was built.
 */
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import app.util.FileTypeChecker;

public final class ChildClickListener implements View.OnClickListener {
    public final ImageListAdapter adapter;
    public final ImageListAdapter.ImageViewHolder holder;
    public final ImageUiItem item;

    public ChildClickListener(ImageListAdapter adapter, ImageListAdapter.ImageViewHolder holder, ImageUiItem item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        ImageListAdapter adapter = this.adapter;
        RecyclerView.ViewHolder holder = this.holder;
        ImageUiItem item = this.item;
        
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(holder, "this$1");

        // The position is read when the tap happens, so rows moved by later list updates still
        // resolve. NO_POSITION means the holder has no adapter position, and the tap is ignored.
        int pos = holder.getAbsoluteAdapterPosition();
        if (pos == RecyclerView.NO_POSITION) {
            return;
        }

        ImageUiItem current = adapter.getCurrentList().get(pos);
        // Preview is checked first, so a MIME type that passes both checks only fires
        // onPreviewClick. Either callback may be unset, and then the tap has no effect.
        if (FileTypeChecker.isPreviewable(current.getData().getMimeType())) {
            Function1 callback = adapter.getOnPreviewClick();
            if (callback != null) {
                callback.invoke(item.getData().getPath());
            }

        } else if (FileTypeChecker.isOpenable(item.getData().getMimeType())) {
            Function1 callback = adapter.getOnItemClick();
            if (callback != null) {
                callback.invoke(item.getData().getPath());
            }

        }
    }
}

/*
 * Flips the checked state of the tapped image row, then tells the adapter's onMoreClick listener.
 * The item is looked up by the holder's current position and changed in place. Only that row is
 * redrawn before the callback runs, so the listener sees the new state.
 */
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class ItemClickListener implements View.OnClickListener {
    public final ImageListAdapter adapter;
    public final ImageListAdapter.ImageViewHolder holder;

    public ItemClickListener(ImageListAdapter adapter, ImageListAdapter.ImageViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        ImageListAdapter adapter = this.adapter;
        RecyclerView.ViewHolder holder = this.holder;
        
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(holder, "this$1");
        int pos = holder.getAbsoluteAdapterPosition();
        if (pos == RecyclerView.NO_POSITION) {
            return;
        }
        ImageUiItem item = adapter.getCurrentList().get(pos);
        // XOR with true negates the flag, so checked becomes unchecked and back.
        item.setChecked(item.isChecked() ^ true);
        // Changing the item's flag does not by itself redraw the row. This rebinds only position
        // pos.
        adapter.notifyItemChanged(pos);
        Function0<Unit> callback = adapter.getOnMoreClick();
        if (callback != null) {
            callback.invoke();
        }

    }
}

/*
 * Toggles the checked state of one app row and keeps the adapter's running selectedCount in step,
 * capping it at three. The flip is applied first and reverted when the cap is exceeded. Afterwards
 * the row is redrawn and the adapter's onSelectionChanged callback runs whether or not the change
 * stuck.
 */
package app.monitor2;

import android.view.View;
import android.widget.Toast;

import com.mireria.cleanup.filecleaner.junk.clean.R;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AppSelectClickListener implements View.OnClickListener {

    public final AppUiModel item;
    public final AppListAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        AppUiModel item = this.item;
        AppListAdapter adapter = this.adapter;
        int i = this.position;
        Objects.requireNonNull(adapter, "this$0");
        // z is the new state, and the counter moves one step in the same direction; checking a
        // fourth app raises selectedCount from 3 to 4.
        boolean z = !item.isChecked;
        item.isChecked = z;
        if (z) {
            adapter.selectedCount++;
        } else {
            adapter.selectedCount--;
        }
        // At most 3 apps may be selected; undo the change and tell the user
        if (adapter.selectedCount > 3) {
            // Reverting both the counter and the flag brings the count back to 3 and leaves the
            // item unchecked.
            adapter.selectedCount--;
            item.isChecked = !z;
            Toast.makeText(adapter.context, adapter.context != null ? adapter.context.getString(R.string.app_monitor_app_selected_more_than_3) : null, 0).show();
        }
        // The row is redrawn in both outcomes, so a rejected check is shown unchecked again.
        adapter.notifyItemChanged(i);
        Function0<Unit> function0 = adapter.onSelectionChanged;
        if (function0 != null) {
            function0.invoke();
        }
    }

    public AppSelectClickListener(AppUiModel item, AppListAdapter adapter, int position) {
        this.item = item;
        this.adapter = adapter;
        this.position = position;
    }
}

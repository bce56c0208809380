/*
 * One listener class serves two adapters. The kind passed to the constructor picks the behaviour,
 * and the three untyped arguments are read as the objects that behaviour needs. Kind 0 expects a
 * boolean ref, a list of ApkItem and an ApkExpandableAdapter. Every other kind expects an FcFile,
 * a FileAdapter and its HeaderHolder. Wrong argument types fail with ClassCastException on click,
 * not at construction.
 */
package app.monitor2;

import android.view.View;

import app.clean.files.FileAdapter;
import app.junk.scan.FcFile;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

public final class SelectionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;

    // kind 0 checks or unchecks every item of a list; any other kind toggles a single file item
    @Override public final void onClick(View view) {
        switch (kind) {
            case 0: {
                Ref.BooleanRef all = (Ref.BooleanRef) this.firstArg;
                Iterable list = (List) this.secondArg;
                ApkExpandableAdapter adapter = (ApkExpandableAdapter) this.thirdArg;
                Objects.requireNonNull(all, "$all");
                Objects.requireNonNull(list, "$list");
                Objects.requireNonNull(adapter, "this$0");
                // The shared flag is only read here and never flipped, so the caller must keep
                // all.element current; true unchecks every item and false checks every item.
                if (all.element) {
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        ((ApkItem) it.next()).isChecked = false;
                    }
                } else {
                    Iterator it2 = list.iterator();
                    while (it2.hasNext()) {
                        ((ApkItem) it2.next()).isChecked = true;
                    }
                }
                // The whole data set is refreshed because any row in the list may have changed.
                // The check-changed callback runs after the refresh.
                adapter.notifyDataSetChanged();
                Function0<Unit> function0 = adapter.getOnCheckChanged();
                if (function0 != null) {
                    function0.invoke();
                }
                return;
            }
            default: {
                FcFile item = (FcFile) this.firstArg;
                FileAdapter adapter = (FileAdapter) this.secondArg;
                FileAdapter.HeaderHolder holder = (FileAdapter.HeaderHolder) this.thirdArg;
                Objects.requireNonNull(item, "$item");
                Objects.requireNonNull(adapter, "this$0");
                Objects.requireNonNull(holder, "this$1");
                // Any exception from the toggle, the callback or the refresh is swallowed, so a
                // failing click ends without effect, possibly after the show flag has already
                // flipped.
                try {
                    item.setShowItem(!item.isShowItem());
                    Function2 function2 = adapter.getOnItemClicked();
                    if (function2 != null) {
                        // Reports the row just below the header; a header at layout position 4
                        // passes 5.
                        function2.invoke(item, Integer.valueOf(holder.getLayoutPosition() + 1));
                    }
                    adapter.notifyDataSetChanged();
                } catch (Exception unused) {
                }
                return;
            }
        }
    }

    public SelectionClickListener(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.firstArg = first;
        this.secondArg = second;
        this.thirdArg = third;
    }
}

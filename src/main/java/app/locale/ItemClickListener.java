/*
 * Forwards a click on one language row to the adapter's item-click callback, passing the row
 * position captured when the listener was built. When the adapter has no callback set, the click
 * does nothing.
 */
package app.locale;

import android.view.View;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ItemClickListener implements View.OnClickListener {
    public final LanguageAdapter owner;
    public final int position;

    public ItemClickListener(LanguageAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        LanguageAdapter owner = this.owner;
        int index = this.position;
        // A null owner throws NullPointerException with the message "this$0" before any callback
        // lookup.
        Objects.requireNonNull(owner, "this$0");
        Function1<Integer, Unit> function1 = owner.getItemClickListener();
        if (function1 != null) {
            function1.invoke(index);
        }
    }
}

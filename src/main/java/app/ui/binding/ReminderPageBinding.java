/*
 * Holds a page with an AppToolbar and two ReminderSettingItem views under a RelativeLayout root,
 * each set once by the constructor; getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.mireria.cleanup.filecleaner.junk.clean.AppToolbar;
import com.mireria.cleanup.filecleaner.junk.clean.reminder.ReminderSettingItem;

import androidx.viewbinding.ViewBinding;

public final class ReminderPageBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final ReminderSettingItem firstReminder;

    @NonNull
    public final AppToolbar toolbar;

    @NonNull
    public final ReminderSettingItem secondReminder;

    /**
     * firstReminder and secondReminder share a type and are the second and fourth arguments, with
     * toolbar between them, so passing them in the wrong order compiles silently.
     */
    public ReminderPageBinding(@NonNull RelativeLayout rootLayout, @NonNull ReminderSettingItem firstReminder, @NonNull AppToolbar toolbar, @NonNull ReminderSettingItem secondReminder) {
        this.rootLayout = rootLayout;
        this.firstReminder = firstReminder;
        this.toolbar = toolbar;
        this.secondReminder = secondReminder;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}

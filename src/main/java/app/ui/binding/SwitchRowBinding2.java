/*
 * Holds typed references to a RelativeLayout row with a label, a platform Switch and a
 * description; the views come in through the constructor, since no bind or inflate is defined
 * here, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class SwitchRowBinding2 implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final Switch toggleSwitch;

    @NonNull
    public final TextView descriptionText;

    public SwitchRowBinding2(@NonNull RelativeLayout rootLayout,
            @NonNull TextView labelText, @NonNull Switch toggleSwitch,
            @NonNull TextView descriptionText) {
        this.rootLayout = rootLayout;
        this.labelText = labelText;
        // toggleSwitch is android.widget.Switch, not the SwitchMaterial used by other bindings;
        // the two classes are separate CompoundButton subclasses, so one cannot be cast to the
        // other.
        this.toggleSwitch = toggleSwitch;
        this.descriptionText = descriptionText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

}

/*
 * Routes a back-key release on a view to the owning selector fragment's back handling.
 */
package ui.support;

import android.view.KeyEvent;
import android.view.View;

public class BackKeyListener implements View.OnKeyListener {
    public final SelectorFragment owner;
    public BackKeyListener(SelectorFragment owner) {
        this.owner = owner;
    }
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only ACTION_UP is handled, so one press calls handleBack once; the down event and all
        // other keys return false.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            owner.handleBack();
            return true;
        }
        return false;
    }
}

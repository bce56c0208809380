/*
 * Carries a selector fragment as host behind the ItemListener interface.
 */
package ui.support;

import callbacks.ItemListener;

public class HostBinding implements ItemListener {
    public final SelectorFragment host;
    public HostBinding(SelectorFragment host) {
        this.host = host;
    }
}

/*
 * Exposes a selector fragment as the media adapter's host listener, keeping it in host.
 */
package ui.support;

import adapter.MediaAdapter;

public class HostCallback implements MediaAdapter.HostListener {
    public final SelectorFragment host;
    public HostCallback(SelectorFragment host) {
        this.host = host;
    }
}

/*
 * Receives a SelectorFragment result through its single method.
 */
package ui.support;

public interface ResultCallback {
    void onResult(SelectorFragment.Result result);
}

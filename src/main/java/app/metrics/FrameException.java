/*
 * Checked exception with no message or cause, so callers must catch or declare it.
 */
package app.metrics;

public final class FrameException extends Exception {
    public FrameException() {
    }
}

package callbacks;

import java.util.List;

/**
 * Receives the list a loader produced (for MediaPicker: the media folders found).
 */
public interface ListCallback<T> {
    void onResult(List<T> list);
}

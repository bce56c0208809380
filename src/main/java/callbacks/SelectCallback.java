package callbacks;

import java.util.ArrayList;

/**
 * Receives the items MediaPicker picked.
 */
public interface SelectCallback<T> {
    void onSelected(ArrayList<T> list);
}

package app.dialog;

import android.widget.TextView;

public final class TextViewUtils {
    /**
     * Appends to the caller's builder and shows all text so far, e.g. "a" then "b" shows "ab".
     */
    public static void appendText(StringBuilder sb, String str, TextView textView) {
        sb.append(str);
        textView.setText(sb.toString());
    }
}

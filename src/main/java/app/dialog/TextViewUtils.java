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

    /**
     * Shows a byte count with its unit, e.g. 1,536,000 shows "1.54 MB".
     */
    public static void setSizeText(long size, TextView textView) {
        textView.setText(app.util.AppUtils.INSTANCE.formatSize(size).fullText());
    }
}

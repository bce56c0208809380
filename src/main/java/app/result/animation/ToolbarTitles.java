package app.result.animation;

import com.mireria.cleanup.filecleaner.junk.clean.AppToolbar;
import com.mireria.cleanup.filecleaner.junk.clean.result.ResultFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ToolbarTitles {
    /**
     * Fragment.getString needs an attached fragment; message is the null-check message for the looked-up
     * text.
     */
    public static void setTitle(ResultFragment fragment, int id, String message, AppToolbar toolbar) {
        String titleText = fragment.getString(id);
        Intrinsics.checkNotNullExpressionValue(titleText, message);
        toolbar.setTitle(titleText);
    }
}

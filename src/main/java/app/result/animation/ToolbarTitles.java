package app.result.animation;

import com.mireria.cleanup.filecleaner.junk.clean.AppToolbar;
import com.mireria.cleanup.filecleaner.junk.clean.result.ResultFragment;

import sg.m_2;

public final class ToolbarTitles {
    /**
     * Fragment.getString needs an attached fragment; message goes to m_2.e with the looked-up
     * text.
     */
    public static void setTitle(ResultFragment fragment, int id, String message, AppToolbar toolbar) {
        String titleText = fragment.getString(id);
        m_2.e(titleText, message);
        toolbar.setTitle(titleText);
    }
}

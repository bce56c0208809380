/*
 * Cell for the camera entry of the grid. It uses the bare base constructor, so none of the config,
 * filters or selection views of the full constructor are set; it only styles the camera label.
 */
package picture.viewholder;

import android.view.View;
import android.widget.TextView;

import com.mireria.cleanup.filecleaner.junk.clean.R;

import java.util.Objects;

import picture.config.Settings2;

import shared.ViewStyles;

public class CameraViewHolder extends MediaViewHolder {

    public CameraViewHolder(View iv){
        super(iv);

        TextView cameraTextView = iv.findViewById(R.id.tvCamera);

        Objects.requireNonNull(Settings2.style);
        if (ViewStyles.isValidValue(0)) {
            cameraTextView.setBackgroundColor(0);
        }

        if (ViewStyles.isValidValue(0)) {
            cameraTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        }

        // When the text check fails, the tape string is shown only when chooseMode is 3; otherwise
        // the label keeps its layout text.
        if (ViewStyles.isValidText(null)) {
            cameraTextView.setText(null);
        } else if (Settings2.getInstance().chooseMode == 3) {
            cameraTextView.setText(iv.getContext().getString(R.string.ps_tape));
        }

        if (ViewStyles.isValidSize(0)) {
            cameraTextView.setTextSize(0);
        }
        if (ViewStyles.isValidValue(0)) {
            cameraTextView.setTextColor(0);
        }
    }

}

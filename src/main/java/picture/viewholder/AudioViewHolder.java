/*
 * Grid cell for audio entries. It reuses the shared media cell setup and adds a duration label.
 * Instead of loading a thumbnail it shows a fixed audio placeholder, and it fills the duration
 * text on each bind.
 */
package picture.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mireria.cleanup.filecleaner.junk.clean.R;

import java.util.Objects;

import picture.config.Settings2;
import picture.entity.MediaSource;
import picture.utils.ConfigAndScan;

import shared.ViewStyles;

public class AudioViewHolder extends MediaViewHolder {
    public final TextView durationView;

    public AudioViewHolder(@NonNull View itemView, Settings2 config) {
        super(itemView, config);
        durationView = itemView.findViewById(R.id.tv_duration);
        TextView duration = durationView;
        // Throws NullPointerException when the global style is unset, before any styling is
        // applied.
        Objects.requireNonNull(Settings2.style);
        // This one check result gates the drawable, the text colour and the background, while the
        // text size has its own size check.
        boolean validValue = ViewStyles.isValidValue(0);
        if (validValue) {
            duration.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        }
        if (ViewStyles.isValidSize(0)) {
            duration.setTextSize(0);
        }
        if (validValue) {
            duration.setTextColor(0);
        }
        if (validValue) {
            duration.setBackgroundResource(0);
        }
    }

    @Override
    public void bind(MediaSource item, int pos) {
        // The base bind must run first: it records the position, sets the checked state and calls
        // loadImage, which here ignores the path.
        super.bind(item, pos);

        // item.duration is passed unchanged to formatDuration for display.
        durationView.setText(ConfigAndScan.formatDuration(item.duration));
    }

    @Override
    public void loadImage(String sourcePath) {
        imageView.setImageResource(R.drawable.ps_audio_placeholder);
    }
}

/*
 * Cell that adds an editor badge and a format tag to the shared media cell. bind runs the base
 * bind, shows the badge only for items that are both edited and cropped, and sets the tag to the
 * gif, webp or long-chart string, hiding it when none applies. The constructor applies optional
 * style overrides to the badge and the tag, each gated by a ViewStyles check.
 */
package picture.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mireria.cleanup.filecleaner.junk.clean.R;

import java.util.Objects;

import picture.config.Settings2;
import picture.entity.MediaSource;
import picture.utils.NotificationManagerHolder;

import shared.MimeTypes;
import shared.ViewStyles;

public class VideoViewHolder extends MediaViewHolder {
    public final TextView mediaTagView;
    public final ImageView editorIcon;
    public VideoViewHolder(View itemView, Settings2 config) {
        super(itemView, config);
        mediaTagView = itemView.findViewById(R.id.tv_media_tag);
        editorIcon = itemView.findViewById(R.id.ivEditor);
        TextView mediaTag = mediaTagView;
        // Throws NullPointerException when the global style is unset, before any styling is
        // applied.
        Objects.requireNonNull(Settings2.style);
        if (ViewStyles.isValidValue(0)) {
            editorIcon.setImageResource(0);
        }
        if (ViewStyles.isValidArray(null)) {
            // Rules are changed only when the icon's params are RelativeLayout params, since other
            // layout params have no rule API.
            boolean isRelative = editorIcon.getLayoutParams() instanceof RelativeLayout.LayoutParams;
            if (isRelative) {
                ((RelativeLayout.LayoutParams) editorIcon.getLayoutParams()).removeRule(12);
                for (int i : (int[]) null) {
                    ((RelativeLayout.LayoutParams) editorIcon.getLayoutParams()).addRule(i);
                }
            }
        }
        if (ViewStyles.isValidArray(null)) {
            // Applies the same RelativeLayout guard to the tag view before its rules are changed.
            boolean isRelativeTag = mediaTagView.getLayoutParams() instanceof RelativeLayout.LayoutParams;
            if (isRelativeTag) {
                ((RelativeLayout.LayoutParams) mediaTagView.getLayoutParams()).removeRule(21);
                ((RelativeLayout.LayoutParams) mediaTagView.getLayoutParams()).removeRule(12);
                for (int i2 : (int[]) null) {
                    ((RelativeLayout.LayoutParams) mediaTagView.getLayoutParams()).addRule(i2);
                }
            }
        }
        if (ViewStyles.isValidValue(0)) {
            mediaTag.setBackgroundResource(0);
        }
        if (ViewStyles.isValidSize(0)) {
            mediaTag.setTextSize(0);
        }
        if (ViewStyles.isValidValue(0)) {
            mediaTag.setTextColor(0);
        }
    }

    @Override
    public void bind(MediaSource item, int pos) {
        // The base bind runs first, so the checked state, masking and thumbnail are set before the
        // badge and tag.
        super.bind(item, pos);

        // Set edit icon visibility
        if (item.isEdited() && item.isCropped()) {
            editorIcon.setVisibility(View.VISIBLE);
        } else {
            editorIcon.setVisibility(View.GONE);
        }

        // Set media tag
        mediaTagView.setVisibility(View.VISIBLE);
        
        // Order decides the tag: gif first, then an exact case-insensitive "image/webp" match,
        // then the long-image test on width and height. A long GIF therefore shows the gif tag.
        if (MimeTypes.isGif(item.mimeType)) {
            mediaTagView.setText(context.getString(R.string.ps_gif_tag));
        } else if (item.mimeType != null && item.mimeType.equalsIgnoreCase("image/webp")) {
            mediaTagView.setText(context.getString(R.string.ps_webp_tag));
        } else if (NotificationManagerHolder.isLongImage(item.width, item.height)) {
            mediaTagView.setText(context.getString(R.string.ps_long_chart));
        } else {
            mediaTagView.setVisibility(View.GONE);
        }
    }
}

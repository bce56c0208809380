/*
 * Base for preview pages. create inflates the layout and picks a video, audio or image subclass by
 * media type. bindMedia computes a decode size, then runs loadResized, adjustLayout, scale-type
 * selection, setupPreview and loadMedia in that order. Screen sizes and the shared settings are
 * read once in the constructor, which also calls initViews before any subclass field initialisers
 * have run.
 */
package picture.viewholder;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mireria.cleanup.filecleaner.junk.clean.R;
import com.luck.picture.lib.photoview.PhotoView;

import picture.config.Settings2;
import picture.entity.MediaSource;
import picture.utils.ActivityClickHandler;
import picture.utils.ConditionalUserPropertyParcel;
import picture.utils.NotificationManagerHolder;

public abstract class MediaPreviewHolder extends RecyclerView.ViewHolder {
    public final Settings2 config;
    public PhotoView previewImage;
    public MediaSource media;
    public PreviewListener previewListener;

    /**
     * Holds the screen width; maxWidth holds the screen height and targetHeight the real screen
     * height, as read in the constructor.
     */
    public final int targetWidth;
    public final int maxWidth;
    public final int targetHeight;

    public MediaPreviewHolder(@NonNull View itemView) {
        super(itemView);
        config = Settings2.getInstance();
        targetWidth = ConditionalUserPropertyParcel.getScreenWidth(itemView.getContext());
        maxWidth = ConditionalUserPropertyParcel.getScreenHeight(itemView.getContext());
        targetHeight = ConditionalUserPropertyParcel.getRealScreenHeight(itemView.getContext());
        previewImage = itemView.findViewById(R.id.preview_image);
        initViews(itemView);
    }

    /**
     * mediaType 2 gives a video holder and 3 an audio holder; every other value gives an image
     * holder.
     */
    public static MediaPreviewHolder create(ViewGroup parent, int mediaType, int layoutId) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        if (mediaType == 2) {
            return new VideoPreviewHolder(view);
        }
        else if (mediaType == 3) {
            return new AudioPreviewHolder(view);
        }
        return new ImagePreviewHolder(view);
    }

    public void bindMedia(MediaSource item, int pos) {
        media = item;

        int width, height;
        // Crop dimensions are used only when the item is cropped and both are positive; otherwise
        // the original width and height apply.
        if (item.isCropped() && item.cropWidth > 0 && item.cropHeight > 0) {
            width = item.cropWidth;
            height = item.cropHeight;
        } else {
            width = item.width;
            height = item.height;
        }

        final int[] dimen = new int[] {width, height};

        int[] targetSum;
        // Only when both sides are 0 is -1 by -1 passed to loadResized; if just one side is 0, the
        // loop still runs.
        if (dimen[0] == 0 && dimen[1] == 0) {
            targetSum = new int[] {-1, -1};
        } else {
            int sampleSize = ActivityClickHandler.computeSampleSize(dimen[0], dimen[1]);
            long memoryLimit = Runtime.getRuntime().totalMemory();
            // Caps the budget at 104857600 bytes, and uses less when the runtime's current total
            // heap is smaller.
            if (memoryLimit > 104857600L) {
                memoryLimit = 104857600L;
            }
            // Double the sample size until 4 bytes per pixel fit into the memory limit (at most 100 MB)
            int scaledWidth = -1;
            int scaledHeight = -1;
            boolean fits = false;
            while (!fits) {
                scaledWidth = dimen[0] / sampleSize;
                scaledHeight = dimen[1] / sampleSize;
                // Example: for an 8000 by 6000 image with a starting sample size of 1 and the full
                // cap, 192000000 bytes exceeds the budget, so the sample size becomes 2, and 4000
                // by 3000 needs 48000000 bytes, which fits.
                if (scaledWidth * scaledHeight * 4 > memoryLimit) {
                    sampleSize *= 2;
                    continue;
                }
                fits = true;
            }
            targetSum = new int[] {scaledWidth, scaledHeight};
        }

        loadResized(item, targetSum[0], targetSum[1]);
        adjustLayout(item);

        // Uses the original width and height, not the crop: long images fill the view via
        // CENTER_CROP, and others fit inside it.
        if (NotificationManagerHolder.isLongImage(item.width, item.height)) {
            previewImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            previewImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }

        setupPreview();
        loadMedia(item);
    }

    public void adjustLayout(MediaSource item) {
        // Applies only when keepPreviewLayout is off, the screen width is below the screen height
        // and the item has a positive size. It edits the existing layout params in place without
        // calling setLayoutParams.
        if (!config.keepPreviewLayout && targetWidth < maxWidth && item.width > 0 && item.height > 0) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) previewImage.getLayoutParams();
            lp.width = targetWidth;
            lp.height = targetHeight;
            lp.gravity = Gravity.CENTER;
        }
    }

    public abstract void initViews(View itemView);
    public abstract void loadResized(MediaSource item, int width, int height);
    public abstract void setupPreview();
    public abstract void loadMedia(MediaSource item);

    /**
     * Empty hooks that subclasses may override.
     */
    public void onShown() {}
    public void onHidden() {}

    public interface PreviewListener {
    }
}

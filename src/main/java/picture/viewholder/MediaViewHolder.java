/*
 * Grid cell for one media item in the picker. The constructor finds the views, builds three colour
 * filters and decides from the settings whether check controls show and whether masking applies.
 * bind marks the checked state, greys out items that can no longer be picked, loads the thumbnail
 * through the loadImage hook and installs the click handlers. Selection lives in the static
 * SelectionStore shared by every cell, and the handlers reach the fragment by casting listener to
 * GridItemListener.
 */
package picture.viewholder;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.ColorFilter;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import clicks.ClickGuard;

import com.mireria.cleanup.filecleaner.junk.clean.R;

import java.util.Objects;

import picture.adapter.ScanState;
import ui.support.SelectorFragment;
import picture.config.Settings2;
import picture.entity.MediaSource;
import picture.fragment.GridItemListener;
import picture.fragment.SimilarVm;
import picture.manager.SelectionStore;
import picture.widget.DragSelectHelper;

import shared.MimeTypes;
import shared.ViewStyles;

public class MediaViewHolder extends RecyclerView.ViewHolder {
    /**
     * Zero value passed to the style checks and to the setters they gate.
     */
    public static final int DEFAULT_FLAG = 0;
    public Settings2 config;
    public ScanState.ItemListener listener;
    public ImageView imageView;
    public TextView checkView;
    public View checkButton;
    /**
     * True only when singleDirectReturn is off and selectionMode is 1 or 2; it gates the masking
     * in bind.
     */
    public boolean selectModeEnabled;
    
    public Context context;
    public ColorFilter normalFilter;  // Color filter for non-selected items
    public ColorFilter selectedFilter;  // Color filter for selected items
    public ColorFilter halfWhiteFilter;  // Color filter for items in maximum select mode

    /**
     * Leaves config, context, filters and views unset, so bind and setCheckedState must not run on
     * holders built this way.
     */
    public MediaViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public MediaViewHolder(@NonNull View itemView, Settings2 config) {
        super(itemView);
        this.config = config;
        this.context = itemView.getContext();
        
        this.normalFilter = ViewStyles.createColorFilter(context, R.color.ps_color_20);
        this.selectedFilter = ViewStyles.createColorFilter(context, R.color.ps_color_80);
        this.halfWhiteFilter = ViewStyles.createColorFilter(context, R.color.ps_color_half_white);
        
        Objects.requireNonNull(Settings2.style);
        imageView = itemView.findViewById(R.id.ivPicture);
        checkView = itemView.findViewById(R.id.tvCheck);
        checkButton = itemView.findViewById(R.id.btnCheck);
        boolean validValue = ViewStyles.isValidValue(0);

        // The check controls are hidden only when selectionMode is 1 together with
        // singleDirectReturn; every other combination shows them.
        if (config.selectionMode == 1 && config.singleDirectReturn) {
            checkView.setVisibility(View.GONE);
            checkButton.setVisibility(View.GONE);
        } else {
            checkView.setVisibility(View.VISIBLE);
            checkButton.setVisibility(View.VISIBLE);
        }

        selectModeEnabled = !config.singleDirectReturn && (config.selectionMode == 1 || config.selectionMode == 2);

        if (ViewStyles.isValidSize(DEFAULT_FLAG)) {
            checkView.setTextSize(DEFAULT_FLAG);
        }
        if (validValue) {
            checkView.setTextColor(DEFAULT_FLAG);
        }
        if (validValue) {
            checkView.setBackgroundResource(DEFAULT_FLAG);
        }
    }


    public void bind(MediaSource item, int pos) {
        // Stores the live adapter position on the item at every bind, since recycled holders move
        // between positions.
        item.position = getAbsoluteAdapterPosition();

        // Must run before the url below is chosen, because isInSelection may copy the edited path
        // and flags from linkedMedia onto the item.
        setCheckedState(isInSelection(item));

        // Grey out items that can no longer be added once the selection limit is reached
        if (selectModeEnabled && config.maskOnMaxSelect) {
            boolean isMaxSelectMode = false;
            // Masking applies only when something is already selected and this item is not part of
            // it.
            if (SelectionStore.count() > 0 && !SelectionStore.list().contains(item)) {
                // In mixed selection, the limit is maxSelectNum, or Integer.MAX_VALUE when
                // selectionMode is 1.
                if (config.mixedSelection) {
                    isMaxSelectMode = config.selectionMode == 1 ? SelectionStore.count() == Integer.MAX_VALUE : SelectionStore.count() == config.maxSelectNum;
                } else if (MimeTypes.isVideo(SelectionStore.firstMimeType())) {
                    int limit = Integer.MAX_VALUE;
                    if (config.selectionMode != 1) {
                        limit = config.maxVideoSelectNum > 0 ? config.maxVideoSelectNum : config.maxSelectNum;
                    }
                    isMaxSelectMode = SelectionStore.count() == limit || MimeTypes.isImage(item.mimeType);
                } else {
                    // Otherwise videos are always masked, and other items are masked once the
                    // count equals maxSelectNum, or Integer.MAX_VALUE in mode 1.
                    int limit = config.selectionMode != 1 ? config.maxSelectNum : Integer.MAX_VALUE;
                    isMaxSelectMode = SelectionStore.count() == limit || MimeTypes.isVideo(item.mimeType);
                }
            }
            // The mask filter replaces the one setCheckedState applied above. maxSelectMasked then
            // makes both click handlers ignore taps.
            if (isMaxSelectMode) {
                imageView.setColorFilter(halfWhiteFilter);
                item.maxSelectMasked = true;
            } else {
                item.maxSelectMasked = false;
            }
        }


        String url = item.isEdited() ? item.editedPath : item.path;
        loadImage(url);

        // Set click listeners
        checkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkButton.performClick();
            }
        });

        checkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.maxSelectMasked) return;

                int selectResult = -1;
                // With no listener set, the tap does nothing.
                if (listener != null) {
                    GridItemListener gridListener = (GridItemListener) listener;
                    // Passes the currently shown selected state. A result of 0 plays the check
                    // animation and stores its duration in SimilarVm.animationDuration, and -1
                    // returns before the check state is refreshed.
                    selectResult = gridListener.fragment.toggleSelection(item, checkView.isSelected());
                    if (selectResult == 0) {
                        Animation animation = AnimationUtils.loadAnimation(gridListener.fragment.getContext(),
                                R.anim.ps_anim_modal_in);
                        SimilarVm.animationDuration = (int) animation.getDuration();
                        checkView.startAnimation(animation);
                    }
                    if (selectResult == -1) return;
                    // Only result 0 also pulses the image to 1.05 scale over 250 ms, and only when
                    // selectAnimation is on.
                    switch (selectResult) {
                        case 0:
                            if (config.selectAnimation) {
                                ObjectAnimator alpha = ObjectAnimator.ofFloat(imageView, "scaleX", 1f, 1.05f, 1f);
                                ObjectAnimator alpha2 = ObjectAnimator.ofFloat(imageView, "scaleY", 1f, 1.05f, 1f);
                                AnimatorSet animatorSet = new AnimatorSet();
                                animatorSet.playTogether(alpha, alpha2);
                                animatorSet.setDuration(250L);
                                animatorSet.setInterpolator(new LinearInterpolator());
                                animatorSet.start();
                            }
                            break;
                    }
                    // Just update check state, no image reload
                    setCheckedState(isInSelection(item));
                }
            }
        });

        // A long press starts slide selection at this position
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    GridItemListener gridListener = (GridItemListener) listener;
                    SimilarVm fragment = gridListener.fragment;
                    // Slide selection starts only when a drag helper exists and slideSelect is on.
                    // It vibrates for 50 ms, sets the start, end and last start/end positions to
                    // the pos given to bind, then notifies a StartCallback if one is set.
                    if (fragment.dragSelectHelper != null && fragment.config.slideSelect) {
                        ((Vibrator) fragment.getActivity().getSystemService("vibrator")).vibrate(50L);
                        DragSelectHelper helper = gridListener.fragment.dragSelectHelper;
                        helper.active = true;
                        helper.startPosition = pos;
                        helper.endPosition = pos;
                        helper.lastStartPosition = pos;
                        helper.lastEndPosition = pos;
                        DragSelectHelper.Callback callback = helper.callback;
                        if (callback != null && callback instanceof DragSelectHelper.StartCallback) {
                            ((DragSelectHelper.StartCallback) callback).onSelectStart(pos);
                        }
                    }
                }
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.maxSelectMasked) return;

                boolean shouldPreview = false;
                if (listener != null) {
                    // Images preview when previewImage is on, and any type previews under
                    // singleDirectReturn. Videos preview when previewVideo is on or selectionMode
                    // is 1, and audio when previewAudio is on or selectionMode is 1. Anything else
                    // falls through to toggling the check.
                    if ((MimeTypes.isImage(item.mimeType) && config.previewImage) || config.singleDirectReturn) {
                        shouldPreview = true;
                    } else if (MimeTypes.isVideo(item.mimeType) && (config.previewVideo || config.selectionMode == 1)) {
                        shouldPreview = true;
                    } else if (MimeTypes.isAudio(item.mimeType)) {
                        shouldPreview = config.previewAudio || config.selectionMode == 1;
                    }

                    if (shouldPreview) {
                        GridItemListener gridListener = (GridItemListener) listener;
                        SelectorFragment fragment = gridListener.fragment;
                        String tag = SimilarVm.TAG;
                        Settings2 fragmentConfig = fragment.config;
                        // Reads the fragment's config. In mode 1 with direct return the store is
                        // cleared, so the tapped item becomes the only selection, and
                        // confirmSelection runs only when toggleSelection returns 0.
                        if (fragmentConfig.selectionMode == 1 && fragmentConfig.singleDirectReturn) {
                            SelectionStore.clear();
                            if (gridListener.fragment.toggleSelection(item, false) == 0) {
                                gridListener.fragment.confirmSelection();
                            }
                        } else if (!ClickGuard.isRepeatedClick()) {
                            SimilarVm.openPreview(gridListener.fragment, pos, false);
                        }
                    } else {
                        checkButton.performClick();
                    }
                }
            }
        });
    }
    
    /**
     * Membership depends on List.contains and so on MediaSource equality. A selected item whose
     * linkedMedia is edited takes over that edited path and its flags, so the url chosen in bind
     * can point at the edited file.
     */
    public final boolean isInSelection(MediaSource item) {
        boolean isChecked = SelectionStore.list().contains(item);
        if (isChecked) {
            MediaSource selectItem = item.linkedMedia;
            if (selectItem != null && selectItem.isEdited()) {
                item.editedPath = selectItem.editedPath;
                item.hasEditedPath = !TextUtils.isEmpty(selectItem.editedPath);
                item.edited = selectItem.isEdited();
            }
        }
        return isChecked;
    }

    public final void setCheckedState(boolean isChecked) {
        // setSelected is called only on a real change. Under singleDirectReturn the normal filter
        // always applies; otherwise the filter follows the checked state.
        if (checkView.isSelected() != isChecked) {
            checkView.setSelected(isChecked);
        }
        
        if (config.singleDirectReturn) {
            imageView.setColorFilter(normalFilter);
        } else {
            imageView.setColorFilter(isChecked ? selectedFilter : normalFilter);
        }
    }

    /**
     * Empty here; the audio cell overrides it with a placeholder.
     */
    public void loadImage(String sourcePath) {
    }
}

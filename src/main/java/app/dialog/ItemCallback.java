/*
 * Pairs a RatingDialog with its RatingButtonBinding as a yf.b_2.a_2 implementation and defines no
 * methods itself.
 */
package app.dialog;

import app.ui.binding.RatingButtonBinding;

public final class ItemCallback implements yf.b_2.a_2 {
    public final RatingDialog dialog;
    public final RatingButtonBinding binding;

    public ItemCallback(RatingDialog dialog, RatingButtonBinding binding) {
        this.dialog = dialog;
        this.binding = binding;
    }
}

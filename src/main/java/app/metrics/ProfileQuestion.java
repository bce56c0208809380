/*
 * Frame whose type comes from an integer kind. Kind 0 maps to GENDER, and any other value,
 * negatives included, maps to CONSENT.
 */
package app.metrics;

public final class ProfileQuestion extends TypedFrame {
    public final int kind;

    public ProfileQuestion(FrameBody profileEvent, int kind) {
        super(profileEvent);
        this.kind = kind;
    }

    @Override
    public final FrameType getType() {
        switch (this.kind) {
            case 0:
                return FrameType.GENDER;
            default:
                return FrameType.CONSENT;
        }
    }
}

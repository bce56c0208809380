package app.math

/**
 * Translation and scale values of a transform; the scale defaults to 1.
 */
class TransformState {
    var translateX: Float = 0.toFloat()
    var translateY: Float = 0.toFloat()
    /**
     * Scale 1 with translation 0 makes a fresh state the identity transform.
     */
    var scaleX: Float = 1f
    var scaleY: Float = 1f
    var enabled: Boolean = false
}

package app.math

/**
 * A point with float coordinates; the third constructor argument is not stored.
 */
class FloatPoint(val x: Float, val y: Float, ignored: Float)

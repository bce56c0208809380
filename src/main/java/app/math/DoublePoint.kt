package app.math

/**
 * A point with double coordinates; only the last two constructor arguments are stored.
 */
class DoublePoint(skippedFirst: Double, skippedSecond: Double, val x: Double, val y: Double)

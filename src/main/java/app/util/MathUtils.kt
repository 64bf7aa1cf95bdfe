/*
 * Linear remapping between numeric ranges, and clamping to bounds.
 */
package app.util

object MathUtils {
    /**
     * Example: 5 in 0..10 maps to 50 in 0..100.
     */
    @JvmStatic
    fun mapRange(value: Double, inMin: Double, inMax: Double, outMin: Double, outMax: Double): Double =
        outMin + (value - inMin) / (inMax - inMin) * (outMax - outMin)

    @JvmStatic
    fun clamp(value: Double, min: Double, max: Double): Double =
        Math.min(Math.max(value, min), max)
}

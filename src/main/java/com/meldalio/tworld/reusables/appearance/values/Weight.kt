/*
 * Holds named fractional Float weights as defaults; large and small are getters over the 0.875 and
 * 0.125 fields, which add up to 1.
 */
package com.meldalio.tworld.reusables.appearance.values

data class Weight(
    val weight1F: Float = 1f,
    val weightTwoF: Float = 2f,
    val weightPoint1F: Float = 0.1f,
    val weightPoint125F: Float = 0.125f,
    val weightPoint2F : Float = 0.2f,
    val weightPoint5F : Float = 0.5f,
    val weightPoint8F : Float = 0.8f,
    val weightPoint875F : Float = 0.875f,
    val weightPoint9F : Float = 0.9f,
    val weightPoint75F : Float = 0.75f,
) {
    /**
     * These read the current fields, so a copy that overrides weightPoint875F or weightPoint125F
     * changes large or small too.
     */
    val large: Float get() = weightPoint875F
    val small: Float get() = weightPoint125F
}

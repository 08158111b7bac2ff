/*
 * Holds two percentage thresholds as Float, both set to 50.
 */
package com.valsaro.core.model.util

object VisibilityPercentage {
    const val MESSAGES = 50f
    const val HOME = 50f
}

/*
 * Holds one Float value, 50f, under two screen names.
 */
package com.valsaro.tmtcore.util

object VisibilityPercentage {

    const val HOME = 50f
    const val MESSAGES = 50f

}

/*
 * Five theme presets; only defaultDimensions changes a field (countLimit = 66).
 */
package com.valsaro.core.ui.theme

val defaultDimensions = Dimensions(countLimit = 66)
val smallDimensions = Dimensions()
val largeDimensions = Dimensions()
val wideDimensions = Dimensions()
val compactDimensions = Dimensions()

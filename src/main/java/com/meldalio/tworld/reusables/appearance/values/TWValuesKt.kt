@file:JvmName("TWValuesKt")

package com.meldalio.tworld.reusables.appearance.values

import androidx.compose.runtime.compositionLocalOf

/**
 * Reads with no provider higher in the tree return TWValues.Default.
 */
val LocalTWValues = compositionLocalOf { TWValues.Default }

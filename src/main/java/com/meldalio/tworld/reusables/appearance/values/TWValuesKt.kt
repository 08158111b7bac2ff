@file:JvmName("TWValuesKt")

package com.meldalio.tworld.reusables.appearance.values

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

/**
 * Reads with no provider higher in the tree return TWValues.Default.
 */
val LocalTWValues = compositionLocalOf { TWValues.Default }

/**
 * The same local as LocalTWValues, under the names some screens read it by.
 */
val TWValuesHolder: ProvidableCompositionLocal<TWValues> = LocalTWValues

@JvmName("localTWValues")
fun getLocalTWValues(): ProvidableCompositionLocal<TWValues> = LocalTWValues

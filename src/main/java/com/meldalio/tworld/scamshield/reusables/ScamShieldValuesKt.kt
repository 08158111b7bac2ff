/*
 * Provides a composition local whose default is ScamShieldValues.defaultValues.
 */
package com.meldalio.tworld.scamshield.reusables

import androidx.compose.runtime.compositionLocalOf

val LocalSSValues = compositionLocalOf { ScamShieldValues.defaultValues }

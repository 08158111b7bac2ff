/*
 * Provides a composable lambda that shows TWBulletPoint numbered 1.
 */
package com.meldalio.tworld.reusables.texts

import androidx.compose.runtime.Composable

val bulletPointLambda = @Composable {
    TWBulletPoint(number = 1)
}

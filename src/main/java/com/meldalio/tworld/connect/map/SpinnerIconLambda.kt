/*
 * Holds no state; Compose simply renders SpinnerIcon each time it is called.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.runtime.Composable

class SpinnerIconLambda
() {
  @Composable
  fun Compose() {
    SpinnerIcon()
  }
}

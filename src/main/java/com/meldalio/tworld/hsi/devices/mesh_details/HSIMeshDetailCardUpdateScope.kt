/*
 * Callback with a Composer and Int signature that renders HSIMeshDetailCard for the captured state
 * and reads neither argument.
 */
package com.meldalio.tworld.hsi.devices.mesh_details

import androidx.compose.runtime.Composer

private class HSIMeshDetailCardUpdateScope(private val state: HSIMeshDetailScreenState) :
  (Composer, Int) -> Unit {
  override fun invoke(composer: Composer, i: Int) {
    HSIMeshDetailCard(state)
  }
}

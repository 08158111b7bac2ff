/*
 * Callback with a Composer and Int signature that renders HSIMeshRemoveAccessPointPopup from the
 * captured state and event callback.
 */
package com.meldalio.tworld.hsi.devices.mesh_details

import androidx.compose.runtime.Composer

private class HSIMeshRemoveAccessPointPopupUpdateScope(
  private val state: HSIMeshDetailScreenState,
  private val onEvent: (HSIMeshDetailEvent) -> Unit
) : (Composer, Int) -> Unit {
  override fun invoke(composer: Composer, i: Int) {
    HSIMeshRemoveAccessPointPopup(state, onEvent)
  }
}

/*
 * A no-op callback for dialog actions that must do nothing.
 */
package com.meldalio.tworld.scamshield.ui.manage_lists

internal object ShowDialogEmptyAction : () -> Unit {
  override fun invoke() {
  }
}

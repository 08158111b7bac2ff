/*
 * Click handler that forwards each invocation to the supplied onClick lambda.
 */
package com.meldalio.tworld.hsi.devices.mesh_details

private class HSIRenameAccessPointCardClick(private val onClick: () -> Unit) : () -> Unit {
  override fun invoke() {
    onClick.invoke()
  }
}

/*
 * Preview event handler that ignores every event it receives.
 */
package com.meldalio.tworld.connect.map

object NoPlacesCardItemPreviewHandler
: (ConnectMapEvents) -> Unit {
  override fun invoke(it: ConnectMapEvents) {
  }
}

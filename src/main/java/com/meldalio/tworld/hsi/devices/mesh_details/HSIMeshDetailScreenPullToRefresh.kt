/*
 * Wraps the screen content in a full-size pull-to-refresh container. A pull runs
 * HSIMeshDetailScreenRefresh for this router, and the content slot builds and invokes a new
 * HSIMeshDetailScreenContent.
 */
package com.meldalio.tworld.hsi.devices.mesh_details

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.meldalio.tworld.hsiinterface.reusables.IHSIDevices
import com.meldalio.tworld.reusables.refresh.TWPullToRefreshContainer

internal class HSIMeshDetailScreenPullToRefresh(
  private val state: HSIMeshDetailScreenState,
  private val onEvent: (HSIMeshDetailEvent) -> Unit,
  private val connectedDevicesUIComponent: IHSIDevices,
  private val routerUniqueId: String
) : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    TWPullToRefreshContainer(
      modifier = Modifier.fillMaxSize(1.0F),
      isRefreshing = false,
      onPulled = HSIMeshDetailScreenRefresh(connectedDevicesUIComponent, routerUniqueId),
      content = {
        HSIMeshDetailScreenContent(
          state,
          onEvent,
          connectedDevicesUIComponent,
          routerUniqueId
        )()
      }
    )
  }
}

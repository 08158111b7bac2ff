package com.meldalio.tworld.hsi.devices.mesh_details

import androidx.compose.foundation.layout.e
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import com.meldalio.tworld.hsiinterface.reusables.IHSIDevices
import com.meldalio.tworld.reusables.refresh.TWPullToRefreshContainer

private class HSIMeshDetailScreenPullToRefresh(
  private val state: HSIMeshDetailScreenState,
  private val onEvent: (HSIMeshDetailEvent) -> Unit,
  private val connectedDevicesUIComponent: IHSIDevices,
  private val routerUniqueId: String
) : (Composer, Int) -> Unit {
  override fun invoke(composer: Composer, i: Int) {
    TWPullToRefreshContainer(
      modifier = Modifier.e(1.0F),
      freeze = false,
      onPulled = HSIMeshDetailScreenRefresh(connectedDevicesUIComponent, routerUniqueId),
      content = {
        HSIMeshDetailScreenContent(
          state,
          onEvent,
          connectedDevicesUIComponent,
          routerUniqueId
        ).invoke(currentComposer, 0)
      }
    )
  }
}

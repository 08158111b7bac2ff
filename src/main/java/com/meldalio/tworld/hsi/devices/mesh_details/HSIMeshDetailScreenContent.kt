/*
 * Composable body of the mesh detail screen. While state.isLoading is set, it draws a full-width
 * white bar with a centred spinner. It then always draws MeshDetailContent with the same state,
 * callbacks, device component and router id.
 */
package com.meldalio.tworld.hsi.devices.mesh_details

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.meldalio.tworld.hsiinterface.reusables.IHSIDevices
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.progress.TWCircularProgressIndicator

internal class HSIMeshDetailScreenContent(
  private val state: HSIMeshDetailScreenState,
  private val onEvent: (HSIMeshDetailEvent) -> Unit,
  private val connectedDevicesUIComponent: IHSIDevices,
  private val routerUniqueId: String
) : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    // The loading bar's height comes from the theme's loadingBarHeight value, and the bar is
    // emitted before the content, not instead of it.
    if (state.isLoading){
      Box(modifier = Modifier
        .fillMaxWidth(1.0F)
        .height(LocalTWValues.current.literals.loadingBarHeight)
        .background(Color.White),
        contentAlignment = Alignment.Center){
        TWCircularProgressIndicator()
      }
    }
    MeshDetailContent(state, onEvent, connectedDevicesUIComponent, routerUniqueId)
  }
}

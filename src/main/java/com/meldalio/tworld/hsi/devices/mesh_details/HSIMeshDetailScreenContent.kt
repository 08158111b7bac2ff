package com.meldalio.tworld.hsi.devices.mesh_details

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.g
import androidx.compose.foundation.layout.i
import androidx.compose.runtime.Composer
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
) : (Composer, Int) -> Unit {
  override fun invoke(composer: Composer, i: Int) {
    // There is no else branch. MeshDetailContent is composed in every case, so while loading, the
    // spinner box and the content are both emitted, with the box first.
    if (state.isLoading){
      Box(modifier = Modifier
        .g(1.0F)
        .i(LocalTWValues.current.literals.X)
        .background(Color.f),
        contentAlignment = Alignment.e){
        TWCircularProgressIndicator()
      }
    }
    MeshDetailContent(state, onEvent, connectedDevicesUIComponent, routerUniqueId)
  }
}
